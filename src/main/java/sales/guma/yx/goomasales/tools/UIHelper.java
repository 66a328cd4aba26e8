/*
 * Centralises screen navigation. Each static method builds an explicit Intent for one Activity
 * class, stores its arguments as extras under fixed string keys, and starts it with startActivity,
 * or with startActivityForResult on an Activity or fragment when a result is expected. The class
 * holds no fields or shared state, so calls are independent and can come in any order; what
 * matters is that each receiving screen reads the same key, with the same value type, that is
 * written here. Most methods return quietly on a null context, but a handful have no such guard.
 * Some variants add FLAG_ACTIVITY_NEW_TASK|FLAG_ACTIVITY_SINGLE_TOP, and a few do more work:
 * configuring the video recorder, building a chat URI, opening the system app-details screen, or
 * reading app properties before finishing the caller.
 */
package sales.guma.yx.goomasales.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.aliyun.svideosdk.common.struct.common.AliyunSnapVideoParam;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.aliyun.svideosdk.common.struct.recorder.FlashType;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import sales.guma.yx.goomasales.AdsActivity;
import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.base.BaseV4Fragment;
import sales.guma.yx.goomasales.bean.AccurLevelInfo;
import sales.guma.yx.goomasales.bean.BaseModelBean;
import sales.guma.yx.goomasales.bean.BidLevel;
import sales.guma.yx.goomasales.bean.BuyOrderDetail;
import sales.guma.yx.goomasales.bean.CombineBuyOrder;
import sales.guma.yx.goomasales.bean.CombineProductBean;
import sales.guma.yx.goomasales.bean.CombineSaleOrder;
import sales.guma.yx.goomasales.bean.ContractBean;
import sales.guma.yx.goomasales.bean.ExactAddEvaluateParamBean;
import sales.guma.yx.goomasales.bean.GoodsListItem;
import sales.guma.yx.goomasales.bean.IsvStatusInfo;
import sales.guma.yx.goomasales.bean.JointBasePhoneInfo;
import sales.guma.yx.goomasales.bean.JointQuoteBean;
import sales.guma.yx.goomasales.bean.JointShipperOrderBean;
import sales.guma.yx.goomasales.bean.MatchPriceBean;
import sales.guma.yx.goomasales.bean.MmBuyReturnDetail;
import sales.guma.yx.goomasales.bean.ModelListBean;
import sales.guma.yx.goomasales.bean.PriceFeedBackBean;
import sales.guma.yx.goomasales.bean.PublishModelBean;
import sales.guma.yx.goomasales.bean.SaleOrderDetail;
import sales.guma.yx.goomasales.bean.SelfAddressBean;
import sales.guma.yx.goomasales.bean.SelfParamBean;
import sales.guma.yx.goomasales.bean.StorePackListInfo;
import sales.guma.yx.goomasales.bean.TransferBean;
import sales.guma.yx.goomasales.global.AppContext;
import sales.guma.yx.goomasales.ui.ContractWebActivity;
import sales.guma.yx.goomasales.ui.MainActivity;
import sales.guma.yx.goomasales.ui.MessageWebActivity;
import sales.guma.yx.goomasales.ui.RegisterServiceWebActivity;
import sales.guma.yx.goomasales.ui.SaleAfterSaleMenuActy;
import sales.guma.yx.goomasales.ui.StorePublishMenuActy;
import sales.guma.yx.goomasales.ui.autombid.AutomBidDetailActivity;
import sales.guma.yx.goomasales.ui.autombid.AutomBidHomeActy;
import sales.guma.yx.goomasales.ui.autombid.AutomBidReportActy;
import sales.guma.yx.goomasales.ui.bargainprice.BargainPriceRecordActivity;
import sales.guma.yx.goomasales.ui.bjk.BjkRecordActivity;
import sales.guma.yx.goomasales.ui.bs.BsGoodsListActivity;
import sales.guma.yx.goomasales.ui.c.CAcceptQuoteActy;
import sales.guma.yx.goomasales.ui.c.CChoseModelInfoActy;
import sales.guma.yx.goomasales.ui.c.CConfirmPriceActy;
import sales.guma.yx.goomasales.ui.c.CPackHomeActivity;
import sales.guma.yx.goomasales.ui.c.CPublishChoseModelActy;
import sales.guma.yx.goomasales.ui.c.CPublishGoodDetailActy;
import sales.guma.yx.goomasales.ui.c.CPublishGoodsListActy;
import sales.guma.yx.goomasales.ui.c.CPublishSearchActivity;
import sales.guma.yx.goomasales.ui.c.CPublishSucesActy;
import sales.guma.yx.goomasales.ui.c.CRecordActivity;
import sales.guma.yx.goomasales.ui.c.CReportActivity;
import sales.guma.yx.goomasales.ui.c.CTakePhotoActy;
import sales.guma.yx.goomasales.ui.c.ReceivedQuoteActy;
import sales.guma.yx.goomasales.ui.consignsale.ConsignSaleDetailActivity;
import sales.guma.yx.goomasales.ui.consignsale.ConsignSaleListActivity;
import sales.guma.yx.goomasales.ui.consignsale.ConsignSaleShopcarActivity;
import sales.guma.yx.goomasales.ui.consignsale.ConsignSaleSuccessActivity;
import sales.guma.yx.goomasales.ui.fixedprice.FixedPriceActivity;
import sales.guma.yx.goomasales.ui.fixedprice.FixedPriceDetailActivty;
import sales.guma.yx.goomasales.ui.flashbuy.FlashAttrInfoActivity;
import sales.guma.yx.goomasales.ui.flashbuy.FlashBuyActivity;
import sales.guma.yx.goomasales.ui.flashbuy.FlashBuyModelActivity;
import sales.guma.yx.goomasales.ui.flashbuy.FlashBuyModifyActy;
import sales.guma.yx.goomasales.ui.flashbuy.FlashChoseModelActy;
import sales.guma.yx.goomasales.ui.flashbuy.FlashModelSearchActy;
import sales.guma.yx.goomasales.ui.flashbuy.FlashOrderSearchActy;
import sales.guma.yx.goomasales.ui.flashbuy.FlashRecomdListActy2;
import sales.guma.yx.goomasales.ui.fragment.MessageFragment;
import sales.guma.yx.goomasales.ui.goodthings.GoodThingsDetailActy;
import sales.guma.yx.goomasales.ui.goodthings.GoodThingsListActy;
import sales.guma.yx.goomasales.ui.goodthings.GoodThingsReportActy;
import sales.guma.yx.goomasales.ui.login.ForgetLoginPswActy;
import sales.guma.yx.goomasales.ui.login.LoginActivity;
import sales.guma.yx.goomasales.ui.login.ModifyPwdActivity;
import sales.guma.yx.goomasales.ui.login.UserChooseActivity;
import sales.guma.yx.goomasales.ui.makematch.MakeMatchDetailActy;
import sales.guma.yx.goomasales.ui.makematch.MakeMatchPackActy;
import sales.guma.yx.goomasales.ui.makematch.buy.MmApplyAfterSaleActy;
import sales.guma.yx.goomasales.ui.makematch.buy.MmAppointPickUpActy;
import sales.guma.yx.goomasales.ui.makematch.buy.MmBuyAfterSaleDetailActy;
import sales.guma.yx.goomasales.ui.makematch.buy.MmBuyDelieveryActy;
import sales.guma.yx.goomasales.ui.makematch.buy.MmViewLogisticActy;
import sales.guma.yx.goomasales.ui.makematch.sale.MmSaleAfterSaleDetailActy;
import sales.guma.yx.goomasales.ui.message.MessageNoticeActivity;
import sales.guma.yx.goomasales.ui.message.MessageTradeActivity;
import sales.guma.yx.goomasales.ui.mine.ActivePointActivity;
import sales.guma.yx.goomasales.ui.mine.ApplyMaterialActivity;
import sales.guma.yx.goomasales.ui.mine.ApplyMaterialDetailActivity;
import sales.guma.yx.goomasales.ui.mine.ApplyMaterialRecordActivity;
import sales.guma.yx.goomasales.ui.mine.ApplySuccessActivity;
import sales.guma.yx.goomasales.ui.mine.BillDetailActivity;
import sales.guma.yx.goomasales.ui.mine.BuyerGradeActivity;
import sales.guma.yx.goomasales.ui.mine.DeriveTradeDataActivity;
import sales.guma.yx.goomasales.ui.mine.KoiDetailActivity;
import sales.guma.yx.goomasales.ui.mine.MoneyWebActivity;
import sales.guma.yx.goomasales.ui.mine.MyAccountActivity;
import sales.guma.yx.goomasales.ui.mine.MyAccountDetailActivity;
import sales.guma.yx.goomasales.ui.mine.MyBankCardActivity;
import sales.guma.yx.goomasales.ui.mine.MyBankCardDetailActivity;
import sales.guma.yx.goomasales.ui.mine.MyBillActivity;
import sales.guma.yx.goomasales.ui.mine.MyCashActivity;
import sales.guma.yx.goomasales.ui.mine.MyErCodeActivity;
import sales.guma.yx.goomasales.ui.mine.MyIntegrityActivity;
import sales.guma.yx.goomasales.ui.mine.MyPersonalDataActy;
import sales.guma.yx.goomasales.ui.mine.MyProfitActivity;
import sales.guma.yx.goomasales.ui.mine.MyRewardActivity;
import sales.guma.yx.goomasales.ui.mine.MyStarctivity;
import sales.guma.yx.goomasales.ui.mine.MyTeamActivity;
import sales.guma.yx.goomasales.ui.mine.OnlineServiceHintActivity;
import sales.guma.yx.goomasales.ui.mine.SellerGradeActivity;
import sales.guma.yx.goomasales.ui.mine.SellerScoreDetailActy;
import sales.guma.yx.goomasales.ui.mine.SettingActivity;
import sales.guma.yx.goomasales.ui.mine.TradeDataActivity;
import sales.guma.yx.goomasales.ui.mine.isv.ApplyIsvActy;
import sales.guma.yx.goomasales.ui.mine.isv.ComitIsvSucesAcity;
import sales.guma.yx.goomasales.ui.mine.isv.IsvAuditStatusActy;
import sales.guma.yx.goomasales.ui.mine.setting.BindBankCardActivity;
import sales.guma.yx.goomasales.ui.mine.setting.ModifyAddressActivity;
import sales.guma.yx.goomasales.ui.new5pack.New5PackHomeActy;
import sales.guma.yx.goomasales.ui.new5pack.New5PackRecordActy;
import sales.guma.yx.goomasales.ui.new5pack.New5PackReportActy;
import sales.guma.yx.goomasales.ui.new_pack_normal.NewPackNormalHomeActy;
import sales.guma.yx.goomasales.ui.new_pack_normal.NewPackNormalMoreActy;
import sales.guma.yx.goomasales.ui.new_pack_normal.NewPackNormalRecordActy;
import sales.guma.yx.goomasales.ui.new_pack_normal.NewPackNormalReportActy;
import sales.guma.yx.goomasales.ui.new_vip.NewVipPackHomeActy;
import sales.guma.yx.goomasales.ui.new_vip.NewVipPackRecordActy;
import sales.guma.yx.goomasales.ui.news.NewsDetailActivity;
import sales.guma.yx.goomasales.ui.offerprice.HistoryReportActivity;
import sales.guma.yx.goomasales.ui.offerprice.OfferPriceActivity;
import sales.guma.yx.goomasales.ui.offerprice.OfferPriceRecordActivity;
import sales.guma.yx.goomasales.ui.optimization.OptimPackActivity;
import sales.guma.yx.goomasales.ui.optimization.OptimizationDetailActivty;
import sales.guma.yx.goomasales.ui.optimization.OptimizationRecordActivity;
import sales.guma.yx.goomasales.ui.order.ApplyReturnGoodActivity;
import sales.guma.yx.goomasales.ui.order.JointSaleAfterSaleActivity;
import sales.guma.yx.goomasales.ui.order.LogisticInfoActivity;
import sales.guma.yx.goomasales.ui.order.OriginalImgActivity;
import sales.guma.yx.goomasales.ui.order.ReturnModeActivity;
import sales.guma.yx.goomasales.ui.order.ReturnSelfSuccessActivity;
import sales.guma.yx.goomasales.ui.order.SearchModelActivity;
import sales.guma.yx.goomasales.ui.order.SetBasePriceActivity;
import sales.guma.yx.goomasales.ui.order.WaitConfirmSaleActivity;
import sales.guma.yx.goomasales.ui.order.batchreturn.BatchApplyReturnGoodActivity;
import sales.guma.yx.goomasales.ui.order.batchreturn.BatchReturnModeActivity;
import sales.guma.yx.goomasales.ui.order.buyAfterSale.BuyAfterSaleActivity;
import sales.guma.yx.goomasales.ui.order.buyAfterSale.BuyAfterSaleDetailActivity;
import sales.guma.yx.goomasales.ui.order.buyAfterSale.BuyAfterSaleMenuActy;
import sales.guma.yx.goomasales.ui.order.buyAfterSale.BuyCloseReturnGoodsActivity;
import sales.guma.yx.goomasales.ui.order.buyAfterSale.RefundImagesActivity;
import sales.guma.yx.goomasales.ui.order.buyGoods.BuyGoodsListActivity;
import sales.guma.yx.goomasales.ui.order.buyGoods.SearchBuyGoodsActivity;
import sales.guma.yx.goomasales.ui.order.buyOrder.BuyOrderDetailActivity;
import sales.guma.yx.goomasales.ui.order.buyOrder.BuyOrderScoreActivity;
import sales.guma.yx.goomasales.ui.order.buyOrder.BuyerOrdersListActivity;
import sales.guma.yx.goomasales.ui.order.buyOrder.GoodListActivity;
import sales.guma.yx.goomasales.ui.order.buyOrder.GoodsDetailActivity1;
import sales.guma.yx.goomasales.ui.order.buyOrder.SearchBuyOrderActivity;
import sales.guma.yx.goomasales.ui.order.buyOrder.SearchBuyOrderListActivity;
import sales.guma.yx.goomasales.ui.order.distribute.DistributeDetailActivity;
import sales.guma.yx.goomasales.ui.order.distribute.DistributeListActivity;
import sales.guma.yx.goomasales.ui.order.distribute.SetDistributePriceActivity;
import sales.guma.yx.goomasales.ui.order.jointBuyReturn.JointBuyApplyReturnActivity;
import sales.guma.yx.goomasales.ui.order.jointBuyReturn.JointBuyApplyReturnDetailActivity;
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointGoodsDetailActivity;
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointGoodsListActivity;
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointMarginDetailActivity;
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointQuotaDetailActivity;
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.JointSettleQuotaActivity;
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.SearchJointListActivity;
import sales.guma.yx.goomasales.ui.order.jointSaleGoods.SellerIntegrityActivity;
import sales.guma.yx.goomasales.ui.order.jointSaleReturn.JointSaleAfterServiceActy;
import sales.guma.yx.goomasales.ui.order.jointSaleReturn.JointSaleObjectReportActy;
import sales.guma.yx.goomasales.ui.order.jointSaleReturn.JointSaleReturnDataActy;
import sales.guma.yx.goomasales.ui.order.jointSaleReturn.JointSaleReturnDetailActy;
import sales.guma.yx.goomasales.ui.order.jointSaleShipper.JointAppointPickUpActy;
import sales.guma.yx.goomasales.ui.order.jointSaleShipper.JointAppointSucesActy;
import sales.guma.yx.goomasales.ui.order.jointSaleShipper.JointSaleSelfMailActivity;
import sales.guma.yx.goomasales.ui.order.jointSaleShipper.JointShipperDetailActivity;
import sales.guma.yx.goomasales.ui.order.jointSaleShipper.JointShipperListActivity;
import sales.guma.yx.goomasales.ui.order.jointSaleShipper.SearchJoitShiperListActy;
import sales.guma.yx.goomasales.ui.order.matchOrder.DirectMatchConfirmActy;
import sales.guma.yx.goomasales.ui.order.matchOrder.DirectMatchOrderDetailActy;
import sales.guma.yx.goomasales.ui.order.microPop.BargainAppealQualityActy;
import sales.guma.yx.goomasales.ui.order.microPop.BargainWaitConfirmActivity;
import sales.guma.yx.goomasales.ui.order.microPop.MicroPopConfirmPriceActy;
import sales.guma.yx.goomasales.ui.order.microPop.MicroPopGoodsDetailActy;
import sales.guma.yx.goomasales.ui.order.microPop.MicroPopPublishSucesActy;
import sales.guma.yx.goomasales.ui.order.microPop.MicroShipperDetailActy;
import sales.guma.yx.goomasales.ui.order.microPop.SearchMicroListActy;
import sales.guma.yx.goomasales.ui.order.microPop.SearchMicroShipperListActy;
import sales.guma.yx.goomasales.ui.order.priceFeedBack.PriceFeedBackActivity;
import sales.guma.yx.goomasales.ui.order.selfAfterSale.SelfSaleAfterServiceActy;
import sales.guma.yx.goomasales.ui.order.selfAfterSale.SelfSaleAfterServiceDetailActy;
import sales.guma.yx.goomasales.ui.order.selfAfterSale.SelfSaleAfterServiceReportActy;
import sales.guma.yx.goomasales.ui.order.selfSaleAppeal.DirectSaleObjectDetailActivity;
import sales.guma.yx.goomasales.ui.order.selfSaleAppeal.SaleAppealAbnormalActy;
import sales.guma.yx.goomasales.ui.order.selfSaleAppeal.SaleAppealQualityActy;
import sales.guma.yx.goomasales.ui.order.selfSaleGoods.GoodsOrderDetailActivity;
import sales.guma.yx.goomasales.ui.order.selfSaleGoods.GoodsOrderListActivity;
import sales.guma.yx.goomasales.ui.order.selfSaleGoods.SearchGoodOrderActivity;
import sales.guma.yx.goomasales.ui.order.selfSaleOrder.SaleOrderDetailActivity;
import sales.guma.yx.goomasales.ui.order.selfSaleOrder.SaleOrdersListActivity;
import sales.guma.yx.goomasales.ui.order.selfSaleOrder.SeachSaleOrderActivity;
import sales.guma.yx.goomasales.ui.order.selfSaleReturn.ReturnGoodDetailActivity;
import sales.guma.yx.goomasales.ui.order.selfSaleReturn.ReturnGoodsOrderDetailActivity;
import sales.guma.yx.goomasales.ui.order.selfSaleReturn.ReturnManageActivity;
import sales.guma.yx.goomasales.ui.publish.DraftActivity;
import sales.guma.yx.goomasales.ui.publish.ExactAddActivity;
import sales.guma.yx.goomasales.ui.publish.ExactAddSearchActivity;
import sales.guma.yx.goomasales.ui.publish.ExactAddTestActivity;
import sales.guma.yx.goomasales.ui.publish.ModifyPickupAddressActivity;
import sales.guma.yx.goomasales.ui.publish.MyAddressListActivity;
import sales.guma.yx.goomasales.ui.publish.PublishActivity;
import sales.guma.yx.goomasales.ui.publish.PublishAddProcesActivity;
import sales.guma.yx.goomasales.ui.publish.PublishBatchAddActivity;
import sales.guma.yx.goomasales.ui.publish.PublishShipperProcessActy2;
import sales.guma.yx.goomasales.ui.publish.QueryPriceActivity;
import sales.guma.yx.goomasales.ui.publish.ShipperSucesActivity;
import sales.guma.yx.goomasales.ui.publish.joint.JointConfirmPriceActy;
import sales.guma.yx.goomasales.ui.publish.joint.JointInputInfoActy;
import sales.guma.yx.goomasales.ui.publish.joint.JointPublishSuccessActy;
import sales.guma.yx.goomasales.ui.publish.joint.JointScanImgActivity;
import sales.guma.yx.goomasales.ui.publish.joint.JointTakePhotoActy;
import sales.guma.yx.goomasales.ui.publish.joint.ReportScanImgActy;
import sales.guma.yx.goomasales.ui.shopcar.ShopCarActivity;
import sales.guma.yx.goomasales.ui.ssq.ContractListActivity;
import sales.guma.yx.goomasales.ui.ssq.SignContractActivity1;
import sales.guma.yx.goomasales.ui.ssq.SignContractDetailActivity;
import sales.guma.yx.goomasales.ui.ssq.SignSuccessActivity;
import sales.guma.yx.goomasales.ui.store.ApplyStoreActivity;
import sales.guma.yx.goomasales.ui.store.ApplyStoreStatusActy;
import sales.guma.yx.goomasales.ui.store.CombineStoreImgActivity;
import sales.guma.yx.goomasales.ui.store.CombineStoreOriginalImgActivity;
import sales.guma.yx.goomasales.ui.store.ConfirmBuyActivity;
import sales.guma.yx.goomasales.ui.store.MyStoreActivity;
import sales.guma.yx.goomasales.ui.store.StoreDetailActivity;
import sales.guma.yx.goomasales.ui.store.StoreInfoActivity;
import sales.guma.yx.goomasales.ui.store.StoreProductDetailActy;
import sales.guma.yx.goomasales.ui.store.buy.CombineBuyAllOrderActy;
import sales.guma.yx.goomasales.ui.store.buy.CombineBuyDetailActivity;
import sales.guma.yx.goomasales.ui.store.buy.CombineBuyScoreActivity;
import sales.guma.yx.goomasales.ui.store.buy.CombineBuyerActivity;
import sales.guma.yx.goomasales.ui.store.buy.MyCollectedGoodsActivity;
import sales.guma.yx.goomasales.ui.store.buy.MyCollectedShopActivity;
import sales.guma.yx.goomasales.ui.store.buyaftersale.BuyNegotionProcesActy;
import sales.guma.yx.goomasales.ui.store.buyaftersale.StoreBuyAfterSaleChoseTypeActy;
import sales.guma.yx.goomasales.ui.store.buyaftersale.StoreBuyAfterSaleDetailActy;
import sales.guma.yx.goomasales.ui.store.buyaftersale.StoreBuyAfterSaleListActy;
import sales.guma.yx.goomasales.ui.store.buyaftersale.StoreBuyApplyRefundReturnActy;
import sales.guma.yx.goomasales.ui.store.buyaftersale.StoreComitReturnSucesActy;
import sales.guma.yx.goomasales.ui.store.combine.CombineGoodsDetailActivity;
import sales.guma.yx.goomasales.ui.store.combine.CombineGoodsListActivity;
import sales.guma.yx.goomasales.ui.store.combine.CombineSearchBrandModelActy;
import sales.guma.yx.goomasales.ui.store.combine.CombineSearchModelActivity;
import sales.guma.yx.goomasales.ui.store.combine.CombineSearchResultActivity;
import sales.guma.yx.goomasales.ui.store.combine.CombineSearchShopActivity;
import sales.guma.yx.goomasales.ui.store.combine.CombineShopListActivity;
import sales.guma.yx.goomasales.ui.store.publish.PublishOffshelfProductListActy;
import sales.guma.yx.goomasales.ui.store.publish.PublishProductListActy;
import sales.guma.yx.goomasales.ui.store.publish.StorePublishActivity;
import sales.guma.yx.goomasales.ui.store.publish.StorePublishChoseModelActy;
import sales.guma.yx.goomasales.ui.store.publish.StorePublishSearchActivity;
import sales.guma.yx.goomasales.ui.store.publish.StorePublishSkuDetailActy;
import sales.guma.yx.goomasales.ui.store.publish.StorePublishSucesActy;
import sales.guma.yx.goomasales.ui.store.rychat.RongYunChatActivity;
import sales.guma.yx.goomasales.ui.store.sale.CombineSaleDetailActivity;
import sales.guma.yx.goomasales.ui.store.sale.CombineSaleShipperActivity;
import sales.guma.yx.goomasales.ui.store.sale.SaleGoodsListActivity;
import sales.guma.yx.goomasales.ui.store.saleaftersale.StoreSaleAfterSaleDetailActy;
import sales.guma.yx.goomasales.ui.store.saleaftersale.StoreSaleAfterSaleListActy;
import sales.guma.yx.goomasales.ui.store.saleaftersale.StoreSaleAfterSaleRecordActivity;
import sales.guma.yx.goomasales.ui.tong_pack.TongPackDetailActy;
import sales.guma.yx.goomasales.ui.unique.BeiJianKuPriceActivity;
import sales.guma.yx.goomasales.ui.unique.MatchPriceActivity;
import sales.guma.yx.goomasales.ui.unique.MatchReportActivity;
import sales.guma.yx.goomasales.ui.unique.MyChoiceListActivity;
import sales.guma.yx.goomasales.ui.unique.NormalReportActy;
import sales.guma.yx.goomasales.ui.unique.ReportActivity;
import sales.guma.yx.goomasales.ui.unique.UniqueActivity;
import sales.guma.yx.goomasales.ui.user.FaceVerifyActivity;
import sales.guma.yx.goomasales.ui.user.InvitePeopleActivity;
import sales.guma.yx.goomasales.ui.user.RechargeActivity;
import sales.guma.yx.goomasales.ui.user.RechargeBankCardActivity1;
import sales.guma.yx.goomasales.ui.user.RechargeBankListActivity;
import sales.guma.yx.goomasales.ui.user.RechargeBankTipActivity;
import sales.guma.yx.goomasales.ui.user.SignZjContractActivity;
import sales.guma.yx.goomasales.ui.user.SupplementIdCardActy;
import sales.guma.yx.goomasales.ui.user.TransferDetailActivity;
import sales.guma.yx.goomasales.ui.user.UserCertificatActy;
import sales.guma.yx.goomasales.ui.user.VerifyCodeActivity;
import sales.guma.yx.goomasales.ui.user.ZjInputInfoActivity;
import sales.guma.yx.goomasales.ui.video.RecordVideoMenuActivity;
import sales.guma.yx.goomasales.ui.video.VideoHomeActivity;
import sales.guma.yx.goomasales.ui.web.BannerWebActivity;
import sales.guma.yx.goomasales.ui.web.BiddingWebActivity;
import sales.guma.yx.goomasales.ui.web.CommonWebActivity;
import sales.guma.yx.goomasales.ui.web.CustomServiceActivity;
import sales.guma.yx.goomasales.utils.LogUtils;
import sales.guma.yx.goomasales.utils.StringUtils;
import sales.guma.yx.goomasales.videodemo.ui.AliVideoRecorderActivity;
import sales.guma.yx.goomasales.videodemo.ui.VideoActivity;

/**
 * 界面帮助类
 */
public class UIHelper {

    /**
     * 跳转登录页
     *
     * @param context
     */
    public static void goLoginActy(Context context) {
        // Unlike most launchers here, this one has no null check, so a null context fails inside
        // the Intent constructor instead of returning. No launch flags are added, so the context
        // should be an Activity: Android normally rejects startActivity from other contexts unless
        // FLAG_ACTIVITY_NEW_TASK is set.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转登录选择页
     *
     * @param context
     */
    public static void goUserChooseActy(Context context) {
        // Also unguarded, so the caller must supply a non-null context; no extras are attached.
        Intent intent = new Intent(context, UserChooseActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转主界面
     *
     * @param context
     * @param position
     */
    public static void goMainActy(Context context, int position) {
        // Unguarded as well, so a null context throws here. The index is stored as an int under
        // "position", so the receiving screen must read it with getIntExtra; getStringExtra would
        // return null for it.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * 跳转登录修改密码
     *
     * @param context
     */
    public static void goModifyLoginPwdActy(Context context, Bundle bundle) {
        // The caller's Bundle is nested whole under the key "bundle" rather than merged into the
        // intent's own extras. ModifyPwdActivity must therefore call getBundleExtra("bundle") and
        // read its values from that; a null bundle is stored as a null value under the key.
        if (context == null)
            return;
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);

    }

    /**
     * 跳转设置页
     *
     * @param context
     */
    public static void goSettingActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转忘记登录密码
     *
     * @param context
     */
    public static void goForgetPswActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ForgetLoginPswActy.class);
        context.startActivity(intent);
    }

    /**
     * 跳转用户认证
     *
     * @param context
     */
    public static void goUserCertificationActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, UserCertificatActy.class);
        context.startActivity(intent);
    }

    /***
     * 销售订单详情
     * @param context
     * @param itemId
     * @param status
     */
    public static void goSaleOrderDetailActy(Context context, String itemId, int status) {
        // The id is stored under "order_id", the key most detail launchers in this class use
        // whatever their parameter is called. status is stored as an int, so the receiver must
        // read it with getIntExtra.
        if (context == null)
            return;
        Intent intent = new Intent(context, SaleOrderDetailActivity.class);
        intent.putExtra("order_id", itemId);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    /**
     * 报价列表listview
     */
    public static void goSaleOrdersListActy(Context context, int position) {
        // Only the int under "position" is passed; the flagged variant just below also sends
        // "flag".
        if (context == null)
            return;
        Intent intent = new Intent(context, SaleOrdersListActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
    /**
     * 报价列表listview
     */
    public static void goBaiduSaleOrdersListActy(Context context, int position, String flag) {
        // The empty Intent plus setClass targets the same component as the two-argument
        // constructor. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen.
        // FLAG_ACTIVITY_SINGLE_TOP means that if SaleOrdersListActivity is already on top of its
        // task, that instance receives the intent in onNewIntent instead of a new instance being
        // created, so the new "position" and "flag" arrive there.
        if (context == null)
            return;
        Intent intent = new Intent();
        intent.setClass(context, SaleOrdersListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("position", position);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    /**
     * 跳转修改退货地址
     *
     * @param type
     */
    public static void goModifyAddressActy(Activity context, int type) {
        // Needs an Activity because the result comes back to its onActivityResult. The request
        // code is fixed at 1. The return request, base price, distribute price, fixed-price detail
        // and combine shipper launchers use the same code, so a screen that opens more than one of
        // them cannot tell their results apart by code alone.
        if (context == null)
            return;
        Intent intent = new Intent(context, ModifyAddressActivity.class);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, 1);
    }

    /**
     * 跳转到web页面
     */
    public static void goBiddingWebActy(Context context, String url, String redirectUrl) {
        // The redirect goes under lowercase "redirecturl", while the message, register, contract
        // and money web launchers use "redirectUrl". Extra keys are case-sensitive, so each
        // receiving screen must use the spelling its own launcher writes.
        if (context == null)
            return;
        Intent intent = new Intent(context, BiddingWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("redirecturl", redirectUrl);
        context.startActivity(intent);
    }
    /**
     * 跳转到web页面
     */
    public static void goBaiduBiddingWebActy(Context context, String url, String redirectUrl) {
        // Same extras as goBiddingWebActy plus FLAG_ACTIVITY_NEW_TASK|FLAG_ACTIVITY_SINGLE_TOP. It
        // can therefore be called with a non-Activity context, and it reuses a BiddingWebActivity
        // that is already on top.
        if (context == null)
            return;
        Intent intent = new Intent(context, BiddingWebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("url", url);
        intent.putExtra("redirecturl", redirectUrl);
        context.startActivity(intent);
    }

    /**
     * 跳转消息的web页面
     *
     * @param context
     * @param url
     */
    public static void goMessageWebPage(Context context, String url, String rearUrl) {
        // No null guard. The second URL parameter is named rearUrl but is written under
        // "redirectUrl" with a capital U.
        Intent intent = new Intent(context, MessageWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("redirectUrl", rearUrl);
        context.startActivity(intent);
    }

    /**
     * 服务注册条例
     *
     * @param context
     * @param url
     */
    public static void goRegisterServiceWebPage(Context context, String url, String rearUrl) {
        // Same shape as goMessageWebPage with a different target, and also unguarded.
        Intent intent = new Intent(context, RegisterServiceWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("redirectUrl", rearUrl);
        context.startActivity(intent);
    }

    /**
     * 合同条例
     *
     * @param context
     * @param url
     */
    public static void goContractWebPage(Context context, String url, String redirectUrl, String title) {
        // Unguarded; adds a "title" string beside the two URLs. The title is passed through as
        // given, so a null title arrives as a null extra.
        Intent intent = new Intent(context, ContractWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("redirectUrl", redirectUrl);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * 跳转到钱包的web页面
     *
     * @param context
     * @param fromClasName
     * @param url
     */
    public static void goMoneyWebPage(Context context, String fromClasName, String url, String rearUrl) {
        // Unguarded. The caller's class name is stored under "fromClasName", spelled with one s,
        // and the receiver must look it up with that exact spelling.
        Intent intent = new Intent(context, MoneyWebActivity.class);
        intent.putExtra("fromClasName", fromClasName);
        intent.putExtra("url", url);
        intent.putExtra("redirectUrl", rearUrl);
        context.startActivity(intent);
    }

    /**
     * 跳转到钱包的web页面
     *
     * @param context
     * @param fromClasName
     * @param url
     */
    public static void goMoneyWebPageForResult(Activity context, String fromClasName, String url, String rearUrl, int requestCode) {
        // Result variant: the caller chooses requestCode, and MoneyWebActivity's result returns to
        // that Activity's onActivityResult with it. There is no null guard here either.
        Intent intent = new Intent(context, MoneyWebActivity.class);
        intent.putExtra("fromClasName", fromClasName);
        intent.putExtra("url", url);
        intent.putExtra("redirectUrl", rearUrl);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转充值界面
     *
     * @param context
     */
    public static void goRechargeActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转充值界面
     *
     * @param context
     */
    public static void goRechargeBankTipsActy(Activity context, TransferBean transferBean) {
        // Takes an Activity but only calls startActivity, so nothing is returned to the caller.
        // The bean goes under "transferBean" and must be read back with the getter that matches
        // the putExtra overload chosen for TransferBean.
        if (context == null)
            return;
        Intent intent = new Intent(context, RechargeBankTipActivity.class);
        intent.putExtra("transferBean", transferBean);
        context.startActivity(intent);
    }


    /**
     * 跳转充值验证码
     */
    public static void goVerifyCodeActy(Context context, String phone, String amount, String type, String bankId) {
        // All four values are strings, and amount is not parsed or checked here, so its format is
        // whatever the caller produced. bankId is written under camel-case "bankId", while
        // goRechargeBankListActy writes "bankid".
        if (context == null)
            return;
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("amount", amount);
        intent.putExtra("type", type);
        intent.putExtra("bankId", bankId);
        context.startActivity(intent);
    }

    /**
     * 跳转充值转账详情
     */
    public static void goTransferDetailActy(Context context, TransferBean transferBean) {
        // Writes the bean under the same "transferBean" key as goRechargeBankTipsActy.
        if (context == null)
            return;
        Intent intent = new Intent(context, TransferDetailActivity.class);
        intent.putExtra("transferBean", transferBean);
        context.startActivity(intent);
    }

    /**
     * 跳转邀请好友界面
     *
     * @param context
     */
    public static void goInvitePeopleActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, InvitePeopleActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转我的积分界面
     *
     * @param context
     */
    public static void goMyIntegrityActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MyIntegrityActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转卖家信用分界面
     *
     * @param context
     */
    public static void goSellerIntegrityActy(Context context, String itemid) {
        // The id is written under "order_id" although the parameter is called itemid.
        if (context == null)
            return;
        Intent intent = new Intent(context, SellerIntegrityActivity.class);
        intent.putExtra("order_id", itemid);
        context.startActivity(intent);
    }


    public static void goMyPersonalDataActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MyPersonalDataActy.class);
        context.startActivity(intent);
    }

    /**
     * Opens SearchGoodOrderActivity; the sale-order search just below opens
     * SeachSaleOrderActivity, spelled without the r.
     */
    public static void goSearchOrderActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, SearchGoodOrderActivity.class);
        context.startActivity(intent);
    }

    public static void goSearchSaleOrderActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, SeachSaleOrderActivity.class);
        context.startActivity(intent);
    }

    /**
     * status and affirm are forwarded as strings, untouched. The MicroPop search launcher further
     * down writes the same two keys for SearchMicroListActy.
     */
    public static void goSearchJointGoodsActy(Context context, String status, String affirm) {
        if (context == null)
            return;
        Intent intent = new Intent(context, SearchJointListActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("affirm", affirm);
        context.startActivity(intent);
    }

    /**
     * Uses camel-case "orderId" here, not the "order_id" key most detail screens receive.
     */
    public static void goSearchBuyOrderListActy(Context context, String orderId) {
        if (context == null)
            return;
        Intent intent = new Intent(context, SearchBuyOrderListActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * saleId is written under "saleId"; no other value is sent.
     */
    public static void goSearchBuyOrderActy(Context context, String saleId) {
        if (context == null)
            return;
        Intent intent = new Intent(context, SearchBuyOrderActivity.class);
        intent.putExtra("saleId", saleId);
        context.startActivity(intent);
    }

    public static void goOfferPriceRecordListActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, OfferPriceRecordActivity.class);
        context.startActivity(intent);
    }

    public static void goOfferPriceActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, OfferPriceActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens GoodsOrderListActivity with the int "position"; the joint list launcher below uses the
     * same key for JointGoodsListActivity.
     */
    public static void goAllGoodsListActy(Context context, int position) {
        if (context == null)
            return;
        Intent intent = new Intent(context, GoodsOrderListActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public static void goAllJointGoodsListActy(Context context, int position) {
        if (context == null)
            return;
        Intent intent = new Intent(context, JointGoodsListActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * News items also travel under "order_id", the shared id key.
     */
    public static void goNewsDetailActy(Context context, String itemid) {
        if (context == null)
            return;
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("order_id", itemid);
        context.startActivity(intent);
    }

    /**
     * type is an int extra; goWaitConfirmSaleActy writes the same key for a different screen.
     */
    public static void goUniqueActy(Context context, int type) {
        if (context == null)
            return;
        Intent intent = new Intent(context, UniqueActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Opens GoodsOrderDetailActivity with no launch flags; the flagged variant further down also
     * sends "flag".
     */
    public static void goGoodsItemDetailActy(Context context, String itemid) {
        if (context == null)
            return;
        Intent intent = new Intent(context, GoodsOrderDetailActivity.class);
        intent.putExtra("order_id", itemid);
        context.startActivity(intent);
    }

    /***
     * 跳转到联合申请退货界面
     * @param context
     * @param jointQuoteBean
     * @param orderId
     */
    public static void goJointApplyReturnActy(Context context, JointQuoteBean jointQuoteBean, String orderId) {
        // Writes the order id under "order_id" and the bean under "jointQuoteBean". The exact-add
        // launchers and goMmApplyAfterSaleActy use the same bean key.
        if (context == null)
            return;
        Intent intent = new Intent(context, JointBuyApplyReturnActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("jointQuoteBean", jointQuoteBean);
        context.startActivity(intent);
    }

    /***
     * 跳转到联合申请退货详情界面
     * @param context
     * @param jointQuoteBean
     * @param orderId
     */
    public static void goJointApplyReturnDetailActy(Context context, JointQuoteBean jointQuoteBean, String orderId, String cidandvalueIds, String objection, String modelName) {
        // Besides the bean and order id, the objection text is forwarded as given. None of the
        // strings is checked, so nulls become null extras.
        if (context == null)
            return;
        Intent intent = new Intent(context, JointBuyApplyReturnDetailActivity.class);
        intent.putExtra("jointQuoteBean", jointQuoteBean);
        intent.putExtra("order_id", orderId);
        // These keys differ from the parameter names: cidandvalueIds goes under "checkids" and
        // modelName under "modelname".
        intent.putExtra("checkids", cidandvalueIds);
        intent.putExtra("objection", objection);
        intent.putExtra("modelname", modelName);
        context.startActivity(intent);
    }

    /**
     * The launch flags depend on flag. "3".equals(flag) is null-safe: flag "3" adds
     * FLAG_ACTIVITY_NEW_TASK|FLAG_ACTIVITY_SINGLE_TOP, while "1" or null gives a plain launch. In
     * either case flag itself is also stored under "flag".
     */
    public static void goJointGoodsItemDetailActy(Context context, String itemId, String flag) {
        if (context == null)
            return;
        Intent intent = new Intent(context, JointGoodsDetailActivity.class);
        intent.putExtra("order_id", itemId);
        if ("3".equals(flag)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }
    /**
     * 最新需求量组合报价详情
     */
    public static void goDistributeDetailActy(Context context, String itemId, int ordertype) {
        // No null guard. ordertype is an int extra beside the "order_id" string.
        Intent intent = new Intent(context, DistributeDetailActivity.class);
        intent.putExtra("order_id", itemId);
        intent.putExtra("ordertype", ordertype);
        context.startActivity(intent);
    }

    public static void goGoodsInfoDetailActy(Context context, String itemid) {
        if (context == null)
            return;
        Intent intent = new Intent(context, GoodsDetailActivity1.class);
        intent.putExtra("order_id", itemid);
        context.startActivity(intent);
    }
    /**
     * Like goGoodsInfoDetailActy but flagged with FLAG_ACTIVITY_NEW_TASK|FLAG_ACTIVITY_SINGLE_TOP.
     * A non-Activity context can call it, and a GoodsDetailActivity1 already on top is reused
     * through onNewIntent.
     */
    public static void goBaiduGoodsInfoDetailActy(Context context, String itemid) {
        if (context == null)
            return;
        Intent intent = new Intent(context, GoodsDetailActivity1.class);
        intent.putExtra("order_id", itemid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
    /**
     * Flagged counterpart of goGoodsItemDetailActy that also sends "flag". The empty Intent plus
     * setClass is equivalent to passing the class to the constructor.
     */
    public static void goBaiduGoodsItemDetailActy(Context context, String itemId, String flag) {
        if (context == null)
            return;
        Intent intent = new Intent();
        intent.setClass(context, GoodsOrderDetailActivity.class);
        intent.putExtra("order_id", itemId);
        intent.putExtra("flag", flag);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Result launch with the fixed request code 1. passnumber goes in as an int and the two
     * booleans under their own names, so the receiver must read them with getIntExtra and
     * getBooleanExtra.
     */
    public static void goApplyReturnGoodActy(Activity context, String itemId, boolean isAbnormal, int passnumber, boolean isAppealable) {
        if (context == null)
            return;

        Intent intent = new Intent(context, ApplyReturnGoodActivity.class);
        intent.putExtra("order_id", itemId);
        intent.putExtra("isAbnormal", isAbnormal);
        intent.putExtra("passnumber", passnumber);
        intent.putExtra("isAppealable", isAppealable);
        context.startActivityForResult(intent, 1);
    }

    /**
     * Accepts an Activity yet uses plain startActivity, so nothing is returned to the caller. The
     * bean goes under "selfParamBean", the same key goBatchReturnModeActy writes.
     */
    public static void goReturnModeActy(Activity context, SelfParamBean selfParamBean) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ReturnModeActivity.class);
        intent.putExtra("selfParamBean", selfParamBean);
        context.startActivity(intent);
    }

    public static void goReturnSelfSuccessActy(Activity context, String code) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ReturnSelfSuccessActivity.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    public static void goWaitConfirmSaleActy(Context context, int type) {
        if (context == null)
            return;
        Intent intent = new Intent(context, WaitConfirmSaleActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * The item goes under "GoodsListItem", capitalised like its class, and the result comes back
     * with request code 1.
     */
    public static void goSetBasePriceActy(Activity context, GoodsListItem item) {
        if (context == null)
            return;
        Intent intent = new Intent(context, SetBasePriceActivity.class);
        intent.putExtra("GoodsListItem", item);
        context.startActivityForResult(intent, 1);
    }

    /**
     * Same key and request code 1 as goSetBasePriceActy; only the target differs. A caller that
     * uses both must tell the results apart by something other than the code.
     */
    public static void goSetDistributePriceActy(Activity context, GoodsListItem item) {
        if (context == null)
            return;
        Intent intent = new Intent(context, SetDistributePriceActivity.class);
        intent.putExtra("GoodsListItem", item);
        context.startActivityForResult(intent, 1);
    }

    public static void goReturnManagerActy(Context context, int position) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ReturnManageActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public static void goReturnGoodDetailActy(Context context, String itemid) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ReturnGoodDetailActivity.class);
        intent.putExtra("order_id", itemid);
        context.startActivity(intent);
    }

    /**
     * Opens ReturnGoodsOrderDetailActivity. goReturnGoodDetailActy just above opens
     * ReturnGoodDetailActivity with the same "order_id" key.
     */
    public static void goReturnGoodsItemDetailActy(Context context, String itemid) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ReturnGoodsOrderDetailActivity.class);
        intent.putExtra("order_id", itemid);
        context.startActivity(intent);
    }

    public static void goDirectSaleObjectDetailActy(Context context, String itemid) {
        if (context == null)
            return;
        Intent intent = new Intent(context, DirectSaleObjectDetailActivity.class);
        intent.putExtra("order_id", itemid);
        context.startActivity(intent);
    }

    /**
     * 采购单
     *
     * @param context
     */
    public static void goBuyGoodsListActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, BuyGoodsListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 搜索 采购单
     *
     * @param context
     */
    public static void goSearchBuyGoodsActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, SearchBuyGoodsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 采购订单
     */
    public static void goAllBuyerOrderListActy(Context context, int position, String flag) {
        // Sends position and flag but adds no launch flags. The flagged variant below adds
        // FLAG_ACTIVITY_NEW_TASK|FLAG_ACTIVITY_SINGLE_TOP for callers without an Activity.
        if (context == null)
            return;
        Intent intent = new Intent(context, BuyerOrdersListActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }
    /**
     * 采购订单
     */
    public static void goBaiduAllBuyerOrderListActy(Context context, int position, String flag) {
        // With SINGLE_TOP, if BuyerOrdersListActivity is already on top, the existing instance
        // receives these extras through onNewIntent, so it must take position and flag from that
        // new intent.
        if (context == null)
            return;
        Intent intent = new Intent();
        intent.setClass(context, BuyerOrdersListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("position", position);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    /**
     * 采购详情
     */
    public static void goBuyOrderDetailActy(Context context, String itemId) {
        if (context == null)
            return;
        Intent intent = new Intent(context, BuyOrderDetailActivity.class);
        intent.putExtra("order_id", itemId);
        context.startActivity(intent);
    }

    /**
     * Flagged way into MainActivity. With SINGLE_TOP, a MainActivity already on top is reused, and
     * its onNewIntent receives the new "position" and "flag".
     */
    public static void goBaiduMainActy(Context context, int position, String flag) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("position", position);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }
    /**
     * isMailNo goes in as a boolean extra beside the id and the flag string.
     */
    public static void goGoodListActy(Context context, String itemid, String flag, boolean isMailNo) {
        if (context == null)
            return;

        Intent intent = new Intent(context, GoodListActivity.class);
        intent.putExtra("order_id", itemid);
        intent.putExtra("flag", flag);
        intent.putExtra("isMailNo", isMailNo);
        context.startActivity(intent);
    }

    /**
     * 采购订单评分
     */
    public static void goBuyOrderScoreActy(Context context, BuyOrderDetail.OrderlistBean orderlistBean, boolean successFlag) {
        // The nested BuyOrderDetail.OrderlistBean is passed as one extra, with successFlag as a
        // boolean.
        if (context == null)
            return;
        Intent intent = new Intent(context, BuyOrderScoreActivity.class);
        intent.putExtra("orderlistBean", orderlistBean);
        intent.putExtra("successFlag", successFlag);
        context.startActivity(intent);
    }

    /**
     * 上架
     */
    public static void goPublishAddProcesActy(Context context, String checkIds, String modelId, String itemId, AccurLevelInfo bean) {
        // The bean extra is written only when bean is non-null, so with null the key is simply
        // absent. The other three ids are always written, with itemId under "order_id".
        if (context == null)
            return;
        Intent intent = new Intent(context, PublishAddProcesActivity.class);
        if (bean != null)
            intent.putExtra("bean", bean);
        intent.putExtra("modelId", modelId);
        intent.putExtra("order_id", itemId);
        intent.putExtra("checkIds", checkIds);
        context.startActivity(intent);
    }

    /**
     * 价格反馈
     */
    public static void goPriceFeedBackActivityActy(Context context, PriceFeedBackBean priceFeedBackBean) {
        if (context == null)
            return;
        Intent intent = new Intent(context, PriceFeedBackActivity.class);
        intent.putExtra("priceFeedBackBean", priceFeedBackBean);
        context.startActivity(intent);
    }

    /**
     * 发货成功
     */
    public static void goShipperSucessActy(Context context, String itemId, String type, String fromClassName) {
        // The origin class name goes under "fromClassName", spelled in full, unlike the
        // "fromClasName" key of the money web page.
        if (context == null)
            return;
        Intent intent = new Intent(context, ShipperSucesActivity.class);
        intent.putExtra("order_id", itemId);
        intent.putExtra("type", type);
        intent.putExtra("fromClassName", fromClassName);
        context.startActivity(intent);
    }

    /**
     * 选择发货数量
     */
    public static void goShipperProcesActivity(Context context, SaleOrderDetail.OrdersBean ordersBean, String fromClassName) {
        // Opens PublishShipperProcessActy2 with the order under the generic key "bean".
        if (context == null)
            return;
        Intent intent = new Intent(context, PublishShipperProcessActy2.class);
        intent.putExtra("bean", ordersBean);
        intent.putExtra("fromClassName", fromClassName);
        context.startActivity(intent);
    }

    /**
     * 批量添加
     */
    public static void goPublishBatchAddActy(Context context, int isxianyu) {
        // isxianyu is an int extra here. goPublishActy reads an app property of the same name and
        // parses it to an int.
        if (context == null)
            return;
        Intent intent = new Intent(context, PublishBatchAddActivity.class);
        intent.putExtra("isxianyu", isxianyu);
        context.startActivity(intent);
    }

    /**
     * 列表精准添加
     */
    public static void goPublishExactAddActy(Context context, String orderId, String itemid, String modelname, JointQuoteBean jointQuoteBean, String isJoint, int passnumber) {
        // Two ids travel separately: orderId under "order_id" and itemid under "itemid". isJoint
        // is a String, not a boolean, so the receiver must read it with getStringExtra.
        if (context == null)
            return;
        Intent intent = new Intent(context, ExactAddActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("itemid", itemid);
        intent.putExtra("modelname", modelname);
        intent.putExtra("jointQuoteBean", jointQuoteBean);
        intent.putExtra("isJoint", isJoint);
        intent.putExtra("passnumber", passnumber);
        context.startActivity(intent);
    }

    /**
     * 列表界面跳转
     */
    public static void goExactAddSearchActy(Context context, String orderId, String itemid
            , JointQuoteBean jointQuoteBean, String modelname, String isJoint, int passnumber, boolean isquery) {
        // Writes the same keys as goPublishExactAddActy plus the boolean "isquery". The parameter
        // order differs: here the bean comes before modelname, there it comes after.
        if (context == null)
            return;
        Intent intent = new Intent(context, ExactAddSearchActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("itemid", itemid);
        intent.putExtra("modelname", modelname);
        intent.putExtra("jointQuoteBean", jointQuoteBean);
        intent.putExtra("isJoint", isJoint);
        intent.putExtra("passnumber", passnumber);
        intent.putExtra("isquery", isquery);
        context.startActivity(intent);
    }

    /**
     * 评价
     */
    public static void goExactAddEvaluateActy2(Context context, ExactAddEvaluateParamBean bean) {
        // Opens ExactAddTestActivity with the bean under "paramBean"; the price-query and
        // flash-model launchers use the same key.
        if (context == null)
            return;
        Intent intent = new Intent(context, ExactAddTestActivity.class);
        intent.putExtra("paramBean", bean);
        context.startActivity(intent);
    }
    /**
     * 查询价格
     */
    public static void goQureyPriceActy(Context context, ExactAddEvaluateParamBean bean) {
        if (context == null)
            return;
        Intent intent = new Intent(context, QueryPriceActivity.class);
        intent.putExtra("paramBean", bean);
        context.startActivity(intent);
    }
    /**
     * 交易消息
     */
    public static void goBaiduMessageTradeActy(Context context, String flag) {
        // Flagged MessageTradeActivity launch that sends only "flag"; the fragment variant below
        // sends an int "type" instead.
        if (context == null)
            return;
        Intent intent = new Intent(context, MessageTradeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }
    /**
     * 交易消息
     */
    public static void goMessageTradeActy(MessageFragment messageFragment, Activity context, int type) {
        // Only context is null-checked, so messageFragment must be non-null. context is used just
        // to build the Intent; the fragment starts it, so the result reaches the fragment's
        // onActivityResult. type serves as both extra and request code: type 3 gives "type"=3 and
        // requestCode 3.
        if (context == null)
            return;
        Intent intent = new Intent(context, MessageTradeActivity.class);
        intent.putExtra("type", type);
        messageFragment.startActivityForResult(intent,type);
    }
    /**
     * 通知消息
     */
    public static void goBaiduMessageNoticeActy(Context context, String flag) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MessageNoticeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    /**
     * 通知消息
     */
    public static void goMessageNoticeActy(MessageFragment messageFragment, Activity context, int requestCode) {
        // No extras are sent. The fragment starts the screen with the caller's requestCode, so the
        // result returns to the fragment.
        if (context == null)
            return;
        Intent intent = new Intent(context, MessageNoticeActivity.class);
        messageFragment.startActivityForResult(intent,requestCode);
    }
    /**
     * 跳转到通知消息界面
     */
    public static void goMessageNoticeActy(Context activity) {
        // Plain overload for any context, with no result expected.
        if (activity == null)
            return;
        Intent intent = new Intent(activity, MessageNoticeActivity.class);
        activity.startActivity(intent);
    }

    public static void goBindBankCardActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, BindBankCardActivity.class);
        context.startActivity(intent);
    }

    public static void goRechargeBindBankCardActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, RechargeBankCardActivity1.class);
        context.startActivity(intent);
    }

    /**
     * Uses the lowercase key "bankid", distinct from the "bankId" key goVerifyCodeActy writes.
     */
    public static void goRechargeBankListActy(Context context, String bankid) {
        if (context == null)
            return;
        Intent intent = new Intent(context, RechargeBankListActivity.class);
        intent.putExtra("bankid", bankid);
        context.startActivity(intent);
    }


    /**
     * The three amounts are strings passed as given. Their keys keep the spellings "noSettleAmout"
     * and "sumAmout", which the receiver must match exactly.
     */
    public static void goMyProfitActy(Context context, String withDrawAmount, String noSettleAmout, String sumAmout) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MyProfitActivity.class);
        intent.putExtra("withDrawAmount", withDrawAmount);
        intent.putExtra("noSettleAmout", noSettleAmout);
        intent.putExtra("sumAmout", sumAmout);
        context.startActivity(intent);
    }

    public static void goMyRewardActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MyRewardActivity.class);
        context.startActivity(intent);
    }

    public static void goMyAccountActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MyAccountActivity.class);
        context.startActivity(intent);
    }
    /**
     * Flagged account launch. With SINGLE_TOP, a MyAccountActivity already on top receives "flag"
     * through onNewIntent.
     */
    public static void goBaiduMyAccountActy(Context context, String flag) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MyAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    public static void goMyAccountDetailActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MyAccountDetailActivity.class);
        context.startActivity(intent);
    }
    /**
     * Flagged variant of goMyAccountDetailActy that sends only "flag".
     */
    public static void goBaiduMyAccountDetailActy(Context context, String flag) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MyAccountDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    public static void goMyTeamActy1(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MyTeamActivity.class);
        context.startActivity(intent);
    }

    public static void goMyBillActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MyBillActivity.class);
        context.startActivity(intent);
    }
    /**
     * Flagged variant of goMyBillActy that sends only "flag".
     */
    public static void goBaiduMyBillActy(Context context, String flag) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MyBillActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    public static void goMyCashActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MyCashActivity.class);
        context.startActivity(intent);
    }

    public static void goMyBankCardActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MyBankCardActivity.class);
        context.startActivity(intent);
    }

    /**
     * The card id and banktype are both strings, under "id" and "banktype".
     */
    public static void goMyBankCardDetailActy(Context context, String id, String banktype) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MyBankCardDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("banktype", banktype);
        context.startActivity(intent);
    }

    public static void goCustomServiceActy(Activity context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, CustomServiceActivity.class);
        // The isAfterSale boolean depends on the caller's class. When context is a
        // BuyAfterSaleDetailActivity, its isAfterSaleFail() result is forwarded; any other
        // Activity sends false. isAfterSaleFail() is called twice, once for the extra and once for
        // the log line.
        if (context instanceof BuyAfterSaleDetailActivity) {
            BuyAfterSaleDetailActivity activity = (BuyAfterSaleDetailActivity) context;
            intent.putExtra("isAfterSale", activity.isAfterSaleFail());
            LogUtils.e("activity.isAfterSaleFail(): " + activity.isAfterSaleFail());
        } else {
            intent.putExtra("isAfterSale", false);
        }
        context.startActivity(intent);
    }

    /**
     * 售后重启
     *
     * @param context
     */
    public static void goCustomServiceActy(Activity context, String itemId) {
        if (context == null)
            return;
        // This overload sends the item id, "aftersaleRestart" true and "isAfterSale" fixed to
        // false. It skips the caller-type check of the overload above.
        Intent intent = new Intent(context, CustomServiceActivity.class);
        intent.putExtra("itemid", itemId);
        intent.putExtra("aftersaleRestart", true);
        intent.putExtra("isAfterSale", false);
        context.startActivity(intent);
    }

    public static void goRecordVideoMenuActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, RecordVideoMenuActivity.class);
        context.startActivity(intent);
    }

    /**
     * The bill id goes under "order_id".
     */
    public static void goBillDetailActy(Context context, String id) {
        if (context == null)
            return;
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra("order_id", id);
        context.startActivity(intent);
    }

    /**
     * 公共Web规则页
     */
    public static void goCommonWebActy(Context context, String url, String redirectUrl) {
        // Uses lowercase "redirecturl", like the bidding web launcher.
        if (context == null)
            return;
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("redirecturl", redirectUrl);
        context.startActivity(intent);
    }

    /**
     * 物流信息
     */
    public static void goLogisticInfoActy(Context context, String mailNo, String mailName, String companyId, boolean isShunfengPost) {
        // companyId is written under "mailId", not "companyId", and isShunfengPost is a boolean
        // extra.
        if (context == null)
            return;
        Intent intent = new Intent(context, LogisticInfoActivity.class);
        intent.putExtra("mailNo", mailNo);
        intent.putExtra("mailName", mailName);
        intent.putExtra("mailId", companyId);
        intent.putExtra("isShunfengPost", isShunfengPost);
        context.startActivity(intent);
    }

    /**
     * 二维码
     */
    public static void goCodeActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MyErCodeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 非5成机
     */
    public static void goNormalGoodsActy(Context context, int index) {
        // index is written under "position" for NewPackNormalRecordActy.
        if (context == null)
            return;
        Intent intent = new Intent(context, NewPackNormalRecordActy.class);
        intent.putExtra("position", index);
        context.startActivity(intent);
    }
    /**
     * 非5成机
     */
    public static void goBaiduNormalGoodsActy(Context context, int index) {
        // Flagged copy of goNormalGoodsActy; unlike most flagged variants, it sends no "flag"
        // extra.
        if (context == null)
            return;
        Intent intent = new Intent(context, NewPackNormalRecordActy.class);
        intent.putExtra("position", index);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 查看包裹
     */
    public static void goPackDetailActy(Context context, String packId, String modelname, String modelid, String categoryid) {
        // packtype is fixed to the string "18" here, while goTongPackDetailActy takes it from the
        // caller; categoryid is passed as a String.
        if (context == null)
            return;
        Intent intent = new Intent(context, NewPackNormalHomeActy.class);
        intent.putExtra("packId", packId);
        intent.putExtra("packtype", "18");
        intent.putExtra("modelname", modelname);
        intent.putExtra("modelid", modelid);
        intent.putExtra("categoryid", categoryid);
        context.startActivity(intent);
    }


    /**
     * categoryid is an int here but a String in goPackDetailActy and the other pack launchers.
     * Android returns the default when an extra is read with the wrong type, so this receiver must
     * use getIntExtra. The caller's requestCode routes ReportActivity's result back.
     */
    public static void goPackCheckDetailActy(Activity context, String packtype, String packId, String goodslevelid, String levelcode, String modelname, String skuname, int requestCode, int position, int categoryid) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("packtype", packtype);
        intent.putExtra("packId", packId);
        intent.putExtra("goodslevelid", goodslevelid);
        intent.putExtra("levelcode", levelcode);
        intent.putExtra("modelname", modelname);
        intent.putExtra("skuname", skuname);
        intent.putExtra("position", position);
        intent.putExtra("categoryid", categoryid);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * The list goes in through putStringArrayListExtra under "urlList", so the receiver must use
     * getStringArrayListExtra. The starting position goes under "index".
     */
    public static void goImageActy(Context context, ArrayList<String> imgUrlList, int postion, String title) {
        if (context == null)
            return;
        Intent intent = new Intent(context, RefundImagesActivity.class);
        intent.putStringArrayListExtra("urlList", imgUrlList);
        intent.putExtra("index", postion);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * 原图浏览
     *
     * @param context
     */
    public static void goOriginalImgActy(Context context, String imgUrl) {
        if (context == null)
            return;
        Intent intent = new Intent(context, OriginalImgActivity.class);
        intent.putExtra("url", imgUrl);
        context.startActivity(intent);
    }

    /**
     * banner 专用WEB页面
     *
     * @param context
     */
    public static void goBannerWebActy(Context context, Bundle bundle) {
        // As with the password launcher, the caller's Bundle is nested under "bundle" rather than
        // merged, so BannerWebActivity must unpack it with getBundleExtra.
        if (context == null)
            return;
        Intent intent = new Intent(context, BannerWebActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * 在线客服 提示页面
     */
    public static void goOnlineServiceActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, OnlineServiceHintActivity.class);
        context.startActivity(intent);
    }

    public static void goFixedPriceListActy(Context context, String modelname, String modelid) {
        if (context == null)
            return;
        Intent intent = new Intent(context, FixedPriceActivity.class);
        intent.putExtra("modelname", modelname);
        intent.putExtra("modelid", modelid);
        context.startActivity(intent);
    }

    public static void goSearchModelActy(Context context, String packId, String packtype) {
        if (context == null)
            return;
        Intent intent = new Intent(context, SearchModelActivity.class);
        intent.putExtra("packId", packId);
        intent.putExtra("packtype", packtype);
        context.startActivity(intent);
    }

    /**
     * ids is one string, not a list. The request code is 2, which goApplyBatchReturnGoodActy also
     * uses.
     */
    public static void goShoppingCarActy(Activity context, String ids) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ShopCarActivity.class);
        intent.putExtra("ids", ids);
        context.startActivityForResult(intent, 2);
    }

    /**
     * packId is written under lowercase "packid", unlike the "packId" key most pack screens
     * receive, and isValid is a boolean. The request code is fixed at 1.
     */
    public static void goFixedPriceDetailActy(Activity context, String goodsid, String packId, String itemid, boolean isValid) {
        if (context == null)
            return;
        Intent intent = new Intent(context, FixedPriceDetailActivty.class);
        intent.putExtra("goodsid", goodsid);
        intent.putExtra("packid", packId);
        intent.putExtra("itemid", itemid);
        intent.putExtra("isValid", isValid);
        context.startActivityForResult(intent, 1);
    }

    public static void goDraftActy(Activity context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, DraftActivity.class);
        context.startActivity(intent);
    }

    /**
     * 联合销售 绑定主信息
     *
     * @param context
     * @param checkIds
     * @param modelId
     * @param checkid
     */
    public static void goJointBindInfoActy(Activity context, String checkIds, String modelId, String checkid, String oldItemId, String flag) {
        // oldItemId is written only when flag equals "order_reshelf". With that flag all five
        // values are sent; with any other flag, or null, oldItemId is dropped and its key is
        // absent. checkIds and checkid are separate keys that differ only in case and plural.
        if (context == null)
            return;
        Intent intent = new Intent(context, JointInputInfoActy.class);
        intent.putExtra("checkIds", checkIds);
        intent.putExtra("modelId", modelId);
        intent.putExtra("checkid", checkid);
        intent.putExtra("flag", flag);
        if ("order_reshelf".equals(flag)) {
            intent.putExtra("oldItemId", oldItemId);
        }
        context.startActivity(intent);
    }

    /**
     * 联合销售 拍照
     */
    public static void goJointTakePhotoActy(Activity context, String itemId, JointBasePhoneInfo jointBasePhoneInfo, String flag) {
        // The phone info bean goes under "JointBasePhoneInfo", capitalised like its class; the
        // confirm-price and publish-success launchers use the same key.
        if (context == null)
            return;
        Intent intent = new Intent(context, JointTakePhotoActy.class);
        intent.putExtra("itemId", itemId);
        intent.putExtra("JointBasePhoneInfo", jointBasePhoneInfo);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    /**
     * 联合销售 确认价格
     */
    public static void goJointConfirmPriceActy(Activity context, String imeiId, String itemId, JointBasePhoneInfo jointBasePhoneInfo, String flag) {
        // Writes the same four keys as goJointPublishSuccessActy.
        if (context == null)
            return;
        Intent intent = new Intent(context, JointConfirmPriceActy.class);
        intent.putExtra("imeiId", imeiId);
        intent.putExtra("itemId", itemId);
        intent.putExtra("JointBasePhoneInfo", jointBasePhoneInfo);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    /**
     * 联合销售 发布成功
     */
    public static void goJointPublishSuccessActy(Activity context, String imeiId, String itemId, JointBasePhoneInfo jointBasePhoneInfo, String flag) {
        if (context == null)
            return;
        Intent intent = new Intent(context, JointPublishSuccessActy.class);
        intent.putExtra("imeiId", imeiId);
        intent.putExtra("itemId", itemId);
        intent.putExtra("JointBasePhoneInfo", jointBasePhoneInfo);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    /**
     * The three lists and the start index are packed into a Bundle, which is then nested under
     * "bundle", so the receiver must unpack it with getBundleExtra first. "title" is added only
     * when the caller is a JointTakePhotoActy, taken from its getmScanImgTitle(); other callers
     * send no title key.
     */
    public static void goJointScanImgActy(Activity context, ArrayList<String> imgUrlList, ArrayList<String> accnameList, ArrayList<String> levelList, int index) {
        if (context == null)
            return;
        Intent intent = new Intent(context, JointScanImgActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("urlList", imgUrlList);
        bundle.putStringArrayList("accNameList", accnameList);
        bundle.putStringArrayList("levelNameList", levelList);
        bundle.putInt("showIndex", index);
        if (context instanceof JointTakePhotoActy) {
            JointTakePhotoActy takePhotoActy = (JointTakePhotoActy) context;
            bundle.putString("title", takePhotoActy.getmScanImgTitle());
        }
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    //联合发货列表
    public static void goJointShipperListActy(Context context, int position) {
        if (context == null)
            return;
        Intent intent = new Intent(context, JointShipperListActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
    //联合发货列表
    public static void goBaiduJointShipperListActy(Context context, int position, String flag) {
        // Flagged shipper list launch that also sends "flag".
        if (context == null)
            return;
        Intent intent = new Intent(context, JointShipperListActivity.class);
        intent.putExtra("position", position);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    //联合发货详情
    public static void goJointShipperDetailActy(Context context, String itemid) {
        if (context == null)
            return;
        Intent intent = new Intent(context, JointShipperDetailActivity.class);
        intent.putExtra("order_id", itemid);
        context.startActivity(intent);
    }

    //发货 预约取件
    public static void goJointAppointmentPickActy(Context context, JointShipperOrderBean bean) {
        // The order bean goes under "JointShipperOrderBean", capitalised like its class.
        if (context == null)
            return;
        Intent intent = new Intent(context, JointAppointPickUpActy.class);
        intent.putExtra("JointShipperOrderBean", bean);
        context.startActivity(intent);
    }

    //发货 预约取件 成功
    public static void goJointAppointSuccessActy(Context context, String mailNo, String date) {
        if (context == null)
            return;
        Intent intent = new Intent(context, JointAppointSucesActy.class);
        intent.putExtra("mailNm", mailNo);
        // mailNo goes under "mailNm" and date under "time".
        intent.putExtra("time", date);
        context.startActivity(intent);
    }

    //联合发货 搜索
    public static void goJointSearchShipActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, SearchJoitShiperListActy.class);
        context.startActivity(intent);
    }

    //播放
    public static void goVideoPlayActy(Context context, String url) {
        // The URL is written under "videoUrl", not the "url" key used by the web and image
        // screens.
        if (context == null)
            return;
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("videoUrl", url);
        context.startActivity(intent);
    }

    //售后详情
    public static void goBuyAfterSaleDetatilActy(Context context, String itemid) {
        if (context == null)
            return;
        Intent intent = new Intent(context, BuyAfterSaleDetailActivity.class);
        intent.putExtra("order_id", itemid);
        context.startActivity(intent);
    }

    //售后详情
    public static void goBaiduBuyAfterSaleDetatilActy(Context context, String itemid, String flag) {
        // Flagged detail launch that also forwards "flag".
        if (context == null)
            return;
        Intent intent = new Intent(context, BuyAfterSaleDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("order_id", itemid);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    //售后列表
    public static void goBuyAfterPostSaleActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, BuyAfterSaleActivity.class);
        context.startActivity(intent);
    }

    //售后列表
    public static void goBaiduBuyAfterSaleActy(Context context, String flag) {
        if (context == null)
            return;
        Intent intent = new Intent(context, BuyAfterSaleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    //联合销售售后
    public static void goJointSaleAfterSaleActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, JointSaleAfterSaleActivity.class);
        context.startActivity(intent);
    }

    //售后 关闭退货
    public static void goBuyCloseReturnGoodActy(Activity context, String orderId, int requestCode) {
        // Result launch with the caller's requestCode; the id goes under "order_id".
        if (context == null)
            return;
        Intent intent = new Intent(context, BuyCloseReturnGoodsActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivityForResult(intent, requestCode);
    }

    //售后列表
    public static void goJointSaleAfterServiceActy(Context context) {
        // Overload without an index: no "position" extra is written, so the receiver gets the
        // default of whatever getter it uses.
        if (context == null)
            return;
        Intent intent = new Intent(context, JointSaleAfterServiceActy.class);
        context.startActivity(intent);
    }

    //售后列表
    public static void goJointSaleAfterServiceActy(Context context, int index) {
        if (context == null)
            return;
        Intent intent = new Intent(context, JointSaleAfterServiceActy.class);
        intent.putExtra("position", index);
        context.startActivity(intent);
    }

    //购买订单售后详情
    public static void goJointSaleReturnDetailActy(Context context, String itemid) {
        if (context == null)
            return;
        Intent intent = new Intent(context, JointSaleReturnDetailActy.class);
        intent.putExtra("order_id", itemid);
        context.startActivity(intent);
    }

    //购买订单售后详情
    public static void goBaiduJointSaleReturnDetailActy(Context context, String itemid, String flag) {
        if (context == null)
            return;
        Intent intent = new Intent(context, JointSaleReturnDetailActy.class);
        intent.putExtra("order_id", itemid);
        intent.putExtra("flag", flag);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 联合售后客诉
     *
     * @param context
     * @param orderid
     */
    public static void goJointSaleObjectReportActy(Context context, String orderid, String mailid, String title) {
        // mailid is written under camel-case "mailId". The self-sale report launcher writes the
        // same three keys.
        if (context == null)
            return;
        Intent intent = new Intent(context, JointSaleObjectReportActy.class);
        intent.putExtra("order_id", orderid);
        intent.putExtra("mailId", mailid);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * 跳转售后资料
     *
     * @param context
     */
    public static void goJointSaleReturnDataActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, JointSaleReturnDataActy.class);
        context.startActivity(intent);
    }

    //录制视频
    public static void goRecordVideoActy(Activity context, String itemid, int videoType, int requestCode) {
        //最小时长
        int min = 2000;
        //最大时长
        int max = 180000;
        //关键帧间隔
        int gop = 5;
        // No null guard. The builder fixes every recording setting: durations from min=2000 up to
        // max=180000 (max is 90 times min), a key-frame interval gop=5, frame rate 25, back
        // camera, flash on, HD quality and hardware H.264.
        AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder()
                .setResolutionMode(3)
                .setRatioMode(0)
                .setRecordMode(2)
                .setBeautyLevel(80)
                .setBeautyStatus(false)
                .setCameraType(CameraType.BACK)
                .setFlashType(FlashType.ON)
                .setNeedClip(true)
                .setMaxDuration(max)
                .setMinDuration(min)
                .setVideoQuality(VideoQuality.HD)
                .setGop(gop)
                .setVideoCodec(VideoCodecs.H264_HARDWARE)
                .setFrameRate(25)
                .setCropMode(VideoDisplayMode.FILL)
                .setSortMode(0)
                .build();
        // The built param is not sent as one object. Each value is copied out through its getter
        // into a separate extra, so the receiver must rebuild its settings from these keys.
        Intent intent = new Intent(context, AliVideoRecorderActivity.class);
        intent.putExtra("video_resolution", recordParam.getResolutionMode());
        intent.putExtra("video_ratio", recordParam.getRatioMode());
        intent.putExtra("record_mode", recordParam.getRecordMode());
        // filter_list, min_crop_duration, min_video_duration and max_video_duration are never set
        // on the builder above, so they carry whatever AliyunSnapVideoParam.Builder supplies by
        // default.
        intent.putExtra("filter_list", recordParam.getFilterList());
        intent.putExtra("beauty_level", recordParam.getBeautyLevel());
        intent.putExtra("beauty_status", recordParam.getBeautyStatus());
        intent.putExtra("camera_type", recordParam.getCameraType());
        // Keys are matched by exact string, so "falsh_type" must be read with this spelling.
        intent.putExtra("falsh_type", recordParam.getFlashType());
        intent.putExtra("need_clip", recordParam.isNeedClip());
        intent.putExtra("max_duration", recordParam.getMaxDuration());
        intent.putExtra("min_duration", recordParam.getMinDuration());
        intent.putExtra("video_quality", recordParam.getVideoQuality());
        intent.putExtra("video_gop", recordParam.getGop());
        intent.putExtra("sort_mode", recordParam.getSortMode());
        intent.putExtra("video_codec", recordParam.getVideoCodec());
        intent.putExtra("video_framerate", recordParam.getFrameRate());
        intent.putExtra("crop_mode", recordParam.getScaleMode());
        intent.putExtra("min_crop_duration", recordParam.getMinCropDuration());
        intent.putExtra("min_video_duration", recordParam.getMinVideoDuration());
        intent.putExtra("max_video_duration", recordParam.getMaxVideoDuration());
        // "sort_mode" was already written above from the same getter. putExtra replaces the
        // earlier value, so the intent holds a single entry for it.
        intent.putExtra("sort_mode", recordParam.getSortMode());
        // The item id and the VideoType int are the only caller-supplied values, and requestCode
        // routes the recorder's result back to context.
        intent.putExtra("order_id", itemid);
        intent.putExtra("VideoType", videoType);
        context.startActivityForResult(intent, requestCode);
    }

    //销售卖家客诉
    public static void goSaleAppealQualityActy(Context context, String order_id) {
        if (context == null)
            return;
        Intent intent = new Intent(context, SaleAppealQualityActy.class);
        intent.putExtra("order_id", order_id);
        context.startActivity(intent);
    }

    //我的锦鲤值
    public static void goKoiDetailActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, KoiDetailActivity.class);
        context.startActivity(intent);
    }


    //买家等级
    public static void goBuyerGradeActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, BuyerGradeActivity.class);
        context.startActivity(intent);
    }

    //卖家等级
    public static void goSellerGradeActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, SellerGradeActivity.class);
        context.startActivity(intent);
    }

    //交易数据
    public static void goTradeDataActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, TradeDataActivity.class);
        context.startActivity(intent);
    }

    //导出交易数据
    public static void goDeriveTradeDataActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, DeriveTradeDataActivity.class);
        context.startActivity(intent);
    }

    //申请物料
    public static void goApplyMaterialActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ApplyMaterialActivity.class);
        context.startActivity(intent);
    }

    //申请记录
    public static void goApplyMaterialRecordActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ApplyMaterialRecordActivity.class);
        context.startActivity(intent);
    }

    //申请物料 成功
    public static void goApplySuccessActy(Context context, String orderid) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ApplySuccessActivity.class);
        intent.putExtra("order_id", orderid);
        context.startActivity(intent);
    }

    //申请物料 详情
    public static void goApplyMaterialDetailActy(Context context, String orderid) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ApplyMaterialDetailActivity.class);
        intent.putExtra("order_id", orderid);
        context.startActivity(intent);
    }

    //结算额度
    public static void goJointSettleQuotaActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, JointSettleQuotaActivity.class);
        context.startActivity(intent);
    }

    //保证金明细
    public static void goJointMarginDetailActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, JointMarginDetailActivity.class);
        context.startActivity(intent);
    }

    //额度明细
    public static void goJointQuotaDetailActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, JointQuotaDetailActivity.class);
        context.startActivity(intent);
    }

    //新5封机详情
    public static void goLeakColectDetailActy(Context context, String pakId, String name, String id, String mcategoryid) {
        // Targets New5PackHomeActy. pakId, name and id are renamed to "packId", "modelname" and
        // "modelid", and categoryid stays a String.
        if (context == null)
            return;
        Intent intent = new Intent(context, New5PackHomeActy.class);
        intent.putExtra("packId", pakId);
        intent.putExtra("modelname", name);
        intent.putExtra("modelid", id);
        intent.putExtra("categoryid", mcategoryid);//类别id
        context.startActivity(intent);
    }

    //新5封记录
    public static void goLeakCollectRecordActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, New5PackRecordActy.class);
        context.startActivity(intent);
    }

    //提升记录
    public static void goOptimizationRecordActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, OptimizationRecordActivity.class);
        context.startActivity(intent);
    }

    //提升界面
    public static void goOptimizationDetailActy(Activity context, MatchPriceBean matchPriceBean, int position, int requestCode) {
        if (context == null)
            return;
        Intent intent = new Intent(context, OptimizationDetailActivty.class);
        intent.putExtra("matchPriceBean", matchPriceBean);
        intent.putExtra("position", position);
        context.startActivityForResult(intent, requestCode);

    }

    /**
     * Both scores go in as ints; goSellerScoreDetailActy writes the same two keys for another
     * screen.
     */
    public static void goActivePointActy(Context context, int monthintegral, int levejcintegral) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ActivePointActivity.class);
        intent.putExtra("monthintegral", monthintegral);
        intent.putExtra("levejcintegral", levejcintegral);
        context.startActivity(intent);
    }

    /**
     * @param context
     * @param monthintegral
     * @param levejcintegral
     */
    public static void goSellerScoreDetailActy(Context context, int monthintegral, int levejcintegral) {
        if (context == null)
            return;
        Intent intent = new Intent(context, SellerScoreDetailActy.class);
        intent.putExtra("monthintegral", monthintegral);
        intent.putExtra("levejcintegral", levejcintegral);
        context.startActivity(intent);

    }

    /**
     * Sixteen parameters. Six adjacent Strings (packtype to skuname) and the ints (number,
     * userneedcount, requestCode, position, categoryid) mean a swapped argument still compiles.
     * The three prices are Strings passed as given, and requestCode is used only for the launch,
     * not sent as an extra.
     */
    public static void goNormalReportActy(Activity context, int status, String packtype, String packId, String goodslevelid,
                                          String levelcode, String modelname, String skuname, int number, int userneedcount,
                                          String referenceprice, String openprice, String userprice, int requestCode,
                                          int position, int categoryid) {
        if (context == null)
            return;
        Intent intent = new Intent(context, NormalReportActy.class);
        intent.putExtra("status", status);
        intent.putExtra("packtype", packtype);
        intent.putExtra("packId", packId);
        intent.putExtra("goodslevelid", goodslevelid);
        intent.putExtra("levelcode", levelcode);
        intent.putExtra("modelname", modelname);
        intent.putExtra("skuname", skuname);
        intent.putExtra("number", number);
        intent.putExtra("userneedcount", userneedcount);
        intent.putExtra("referenceprice", referenceprice);
        intent.putExtra("openprice", openprice);
        intent.putExtra("userprice", userprice);
        intent.putExtra("position", position);
        intent.putExtra("categoryid", categoryid);
        context.startActivityForResult(intent, requestCode);
    }

    //非5成机的询价界面
    public static void goNewPackNormalReportActy(Activity context, int status, MatchPriceBean bean, int requestCode, int position) {
        // "formtype" is added only when the caller is a FlashRecomdListActy2; from any other
        // Activity the key is absent.
        if (context == null)
            return;
        Intent intent = new Intent(context, NewPackNormalReportActy.class);
        intent.putExtra("itemInfo", bean);
        intent.putExtra("status", status);
        intent.putExtra("position", position);
        if (context instanceof FlashRecomdListActy2) {
            //说明是闪电购
            intent.putExtra("formtype", "闪电购");
        }
        context.startActivityForResult(intent, requestCode);
    }
    public static void goNewPackNormalMoreActy(Activity context, BidLevel.Level level, String packId, String packtype){
        // No null guard. The BidLevel.Level bean goes under "level", and packtype is forwarded as
        // given.
        Intent intent = new Intent(context, NewPackNormalMoreActy.class);
        intent.putExtra("level",level);
        intent.putExtra("packId",packId);
        intent.putExtra("packtype",packtype);
        context.startActivity(intent);
    }

    //询价界面
    public static void goMatchPriceActy(Activity context, String pakId, String flag) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MatchPriceActivity.class);
        intent.putExtra("packId", pakId);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    public static void goBeiJianKuPriceActy(Activity context,String packId){
        if (context == null)
            return;
        Intent intent = new Intent(context, BeiJianKuPriceActivity.class);
        intent.putExtra("packId",packId);
        context.startActivity(intent);
    }

    //询价报告
    public static void goMatchReportActy(Activity context, MatchPriceBean matchPriceBean, int position, int requestCode) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MatchReportActivity.class);
        intent.putExtra("matchPriceBean", matchPriceBean);
        intent.putExtra("position", position);
        context.startActivityForResult(intent, requestCode);
    }

    //历史报告
    public static void goHistoryReportActy(Activity context, String pakId, String goodslevelid, String goodslevelReportid) {
        // No null guard, and the pack id goes under lowercase "packid"; the two level ids are
        // forwarded as given.
        Intent intent = new Intent(context, HistoryReportActivity.class);
        intent.putExtra("packid", pakId);
        intent.putExtra("goodslevelid", goodslevelid);
        intent.putExtra("goodslevelReportid", goodslevelReportid);
        context.startActivity(intent);
    }

    public static void goAutoBidHomeActy(Activity context, int postion) {
        if (context == null)
            return;
        Intent intent = new Intent(context, AutomBidHomeActy.class);
        intent.putExtra("position", postion);
        context.startActivity(intent);
    }

    /**
     * "title" is written only when StringUtils.isNullOrEmpty(title) returns false; otherwise the
     * key is left absent. The id goes under "quoteid".
     */
    public static void goAutoBidReportActy(Activity context, String mId, String title) {
        if (context == null)
            return;
        Intent intent = new Intent(context, AutomBidReportActy.class);
        if (!StringUtils.isNullOrEmpty(title))
            intent.putExtra("title", title);
        intent.putExtra("quoteid", mId);
        context.startActivity(intent);
    }

    /**
     * 自动报价详情
     */
    public static void goAutomBidDetailActy(Activity context, String modelId, String modelName) {
        if (context == null)
            return;
        Intent intent = new Intent(context, AutomBidDetailActivity.class);
        intent.putExtra("modelId", modelId);
        intent.putExtra("modelName", modelName);
        context.startActivity(intent);
    }

    public static void goAutomBidReportActy4Result(BaseV4Fragment fragment, String mId, String reportTitle, int requestCode) {
        // The Intent is built from fragment.getActivity(), so the fragment must be attached; a
        // null activity fails in the Intent constructor. The fragment starts the screen, so the
        // result returns to the fragment. Unlike goAutoBidReportActy, title is written even when
        // empty.
        Intent intent = new Intent(fragment.getActivity(), AutomBidReportActy.class);
        intent.putExtra("title", reportTitle);
        intent.putExtra("quoteid", mId);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 直购确认页
     */
    public static void goDirectMatchConfirActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, DirectMatchConfirmActy.class);
        context.startActivity(intent);
    }

    /**
     * 直购确认页
     */
    public static void goBaiduDirectMatchConfirActy(Context context) {
        if (context == null)
            return;
        // Flagged confirm-page launch with no extras.
        Intent intent = new Intent(context, DirectMatchConfirmActy.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 最新需求量
     *
     * @param context
     */
    public static void goDirectDistributeActy(Context context) {
        if (context == null)
            return;
        // Opens DistributeListActivity with no extras.
        Intent intent = new Intent(context, DistributeListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 详情
     */
    public static void goDirectMatchOrderDetailActy4Result(Activity context, String order_id, int requestCode) {
        // Result launch with "order_id" as the single extra.
        if (context == null)
            return;
        Intent intent = new Intent(context, DirectMatchOrderDetailActy.class);
        intent.putExtra("order_id", order_id);
        context.startActivityForResult(intent, requestCode);
    }

    //选择机型
    public static void goFlashChoseModelActy(Activity context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, FlashChoseModelActy.class);
        context.startActivity(intent);

    }

    //新版精准添加
    public static void goFlashChoseModelInfoActy(Context context, ExactAddEvaluateParamBean bean) {
        if (context == null)
            return;
        Intent intent = new Intent(context, FlashBuyModelActivity.class);
        intent.putExtra("paramBean", bean);
        context.startActivity(intent);
    }

    //新版修改参数
    public static void goFlashModify4Result(Activity context, int flag, String questionsBean, String modelName, int requestCode) {
        // questionsBean is a String here, stored under "paramBean", the key other launchers use
        // for an ExactAddEvaluateParamBean object. FlashBuyModifyActy must therefore read it with
        // getStringExtra. flag is an int.
        if (context == null)
            return;
        Intent intent = new Intent(context, FlashBuyModifyActy.class);
        intent.putExtra("paramBean", questionsBean);
        intent.putExtra("modelName", modelName);
        intent.putExtra("flag", flag);
        context.startActivityForResult(intent, requestCode);
    }

    //搜索
    public static void goFlashModelSearchActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, FlashModelSearchActy.class);
        context.startActivity(intent);

    }

    /**
     * Flagged launch of FlashBuyActivity; goFlashBuyActy below is the plain form.
     */
    public static void goBaiduFlashBuyHomeActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, FlashBuyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);

    }
    public static void goFlashBuyActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, FlashBuyActivity.class);
        context.startActivity(intent);

    }

    /**
     * questionid is written under the generic key "id", and the result returns with the caller's
     * requestCode.
     */
    public static void goFlashAttrInfoActy(Activity context, String questionid, int requestCode) {
        if (context == null)
            return;
        Intent intent = new Intent(context, FlashAttrInfoActivity.class);
        intent.putExtra("id", questionid);
        context.startActivityForResult(intent, requestCode);
    }

    //闪电购
    public static void goFlashRecomdListActy(Context context, String packId, BaseModelBean modelBean) {
        // The BaseModelBean goes under "modelBean" beside "packId".
        if (context == null)
            return;
        Intent intent = new Intent(context, FlashRecomdListActy2.class);
        intent.putExtra("packId", packId);
        intent.putExtra("modelBean", modelBean);
        context.startActivity(intent);
    }

    //搜索
    public static void goFlashOrderSearchActy(Context context, String packId, String packtype) {
        if (context == null)
            return;
        Intent intent = new Intent(context, FlashOrderSearchActy.class);
        intent.putExtra("packId", packId);
        intent.putExtra("packtype", packtype);
        context.startActivity(intent);
    }

    /**
     * name is written under "modelname".
     */
    public static void goOptimPackActy(Context context, String brandid, String name, String modelid) {
        if (context == null)
            return;
        Intent intent = new Intent(context, OptimPackActivity.class);
        intent.putExtra("brandid", brandid);
        intent.putExtra("modelname", name);
        intent.putExtra("modelid", modelid);
        context.startActivity(intent);
    }
    /**
     * Flagged launch that sends only brandid, fixed to the string "-1", with no model name or id.
     */
    public static void goBaiduOptimPackActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, OptimPackActivity.class);
        intent.putExtra("brandid", "-1");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    //新版联合销售异常申述
    public static void goAppealAbnormalActy(Context context, String checkid) {
        // checkid is written under "order_id".
        if (context == null)
            return;
        Intent intent = new Intent(context, SaleAppealAbnormalActy.class);
        intent.putExtra("order_id", checkid);
        context.startActivity(intent);
    }

    /**
     * isv成功页面
     */
    public static void goComitIsvSucesActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ComitIsvSucesAcity.class);
        context.startActivity(intent);
    }

    /**
     * isv审核页面
     */
    public static void goIsvAuditStatusActy(Context context, IsvStatusInfo bean) {
        // The status bean goes under the generic key "bean".
        if (context == null)
            return;
        Intent intent = new Intent(context, IsvAuditStatusActy.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    /**
     * 申请成为isv
     *
     * @param context
     */
    public static void goApplyIsvActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ApplyIsvActy.class);
        context.startActivity(intent);
    }

    /**
     * 店铺详情
     */
    public static void goStoreDetailActy(Context context, String shopId) {
        if (context == null)
            return;
        Intent intent = new Intent(context, StoreDetailActivity.class);
        intent.putExtra("shopId", shopId);
        context.startActivity(intent);
    }

    /**
     * 备件库记录
     *
     * @param context
     */
    public static void goBjkRecordActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, BjkRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 议价记录
     *
     * @param context
     */
    public static void goBargainPriceRecordActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, BargainPriceRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 填写店铺信息
     *
     * @param context
     */
    public static void goStoreInfoActyForResult(Activity context, int requestCode) {
        if (context == null)
            return;
        Intent intent = new Intent(context, StoreInfoActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 我的店铺
     *
     * @param context
     */
    public static void goMyStoreActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MyStoreActivity.class);
        context.startActivity(intent);
    }

    /**
     * "remark" is written only when status equals -100. A call with status -100 sends both status
     * and remark; any other status sends status alone, and reason is ignored.
     */
    public static void goStoreAuditStatusActy(Context context, int status, String reason) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ApplyStoreStatusActy.class);
        intent.putExtra("status", status);
        if (status == -100) {
            intent.putExtra("remark", reason);
        }
        context.startActivity(intent);
    }

    /**
     * 搜索主页
     *
     * @param context
     */
    public static void goStorePublishSearchActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, StorePublishSearchActivity.class);
        context.startActivity(intent);
    }
    /**
     * sku详情
     *
     * @param context
     */
    public static void goStoreSkuDetailActy(Context context, Bundle bundle) {
        // Nests the Bundle under "bundle", like the banner and password launchers.
        if (context == null)
            return;
        Intent intent = new Intent(context, StorePublishSkuDetailActy.class);
        intent.putExtra("bundle",bundle);
        context.startActivity(intent);
    }

    /**
     * 选择机型
     *
     * @param context
     */
    public static void goStorePublishChoseModelActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, StorePublishChoseModelActy.class);
        context.startActivity(intent);

    }

    /**
     * 申请开店
     *
     * @param context
     */
    public static void goApplyStoreActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ApplyStoreActivity.class);
        context.startActivity(intent);
    }

    /**
     * 发布成功
     *
     * @param context
     * @param productid
     */
    public static void goStorePublishSucesActy(Context context, String productid) {
        if (context == null)
            return;
        Intent intent = new Intent(context, StorePublishSucesActy.class);
        intent.putExtra("productid", productid);
        context.startActivity(intent);
    }

    /**
     * 商品详情
     *
     * @param context
     */
    public static void goStoreProductDetailActy(Context context, String itemid) {
        // itemid goes under "productId"; the for-result variant below uses the same key.
        if (context == null)
            return;
        Intent intent = new Intent(context, StoreProductDetailActy.class);
        intent.putExtra("productId", itemid);
        context.startActivity(intent);
    }

    /**
     * 商品详情
     *
     * @param context
     */
    public static void goStoreProductDetailActyForResult(Activity context, String productId, int requestCode) {
        // Result variant of the product detail launch, using the caller's requestCode.
        if (context == null)
            return;
        Intent intent = new Intent(context, StoreProductDetailActy.class);
        intent.putExtra("productId", productId);
        context.startActivityForResult(intent, requestCode);

    }

    /**
     * 产品列表管理
     * @param context
     * @param status
     */
    public static void goStorePublishListActy(Context context,int status) {
        // status is an int extra.
        if (context == null)
            return;
        Intent intent = new Intent(context, PublishProductListActy.class);
        intent.putExtra("status",status);
        context.startActivity(intent);
    }
    /**
     * 产品下架列表管理
     * @param context
     */
    public static void goStoreOffShelfListActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, PublishOffshelfProductListActy.class);
        context.startActivity(intent);
    }

    /**
     * 店铺发布商品
     *
     * @param context
     */
    public static void goStorePublishActy(Context context, BaseModelBean baseModelBean) {
        if (context == null)
            return;
        Intent intent = new Intent(context, StorePublishActivity.class);
        intent.putExtra("baseModelBean", baseModelBean);
        context.startActivity(intent);
    }

    /**
     * 非整包商品
     *
     * @param context
     */
    public static void goCombineGoodsListActy(Context context, String modelname, String modelid) {
        if (context == null)
            return;
        Intent intent = new Intent(context, CombineGoodsListActivity.class);
        intent.putExtra("modelname", modelname);
        intent.putExtra("modelid", modelid);
        context.startActivity(intent);
    }

    /**
     * id is written under "shopid".
     */
    public static void goCombineSearchActy(Context context, String id) {
        if (context == null)
            return;
        Intent intent = new Intent(context, CombineSearchModelActivity.class);
        intent.putExtra("shopid", id);
        context.startActivity(intent);
    }

    public static void goCombineSearchShopActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, CombineSearchShopActivity.class);
        context.startActivity(intent);
    }

    /**
     * flag is an int here, while most launchers send "flag" as a String, so this receiver must
     * read it with getIntExtra.
     */
    public static void goCombineGoodsDetailActy(Context context, String productId, int flag) {
        if (context == null)
            return;
        Intent intent = new Intent(context, CombineGoodsDetailActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    public static void goCombineStoreImgActy(Context context, String url) {
        if (context == null)
            return;
        Intent intent = new Intent(context, CombineStoreImgActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void goCombineStoreOriginalImgActy(Context context, String url) {
        if (context == null)
            return;
        Intent intent = new Intent(context, CombineStoreOriginalImgActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void goConfirmBuyActivity(Context context, StorePackListInfo storePackListInfo) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ConfirmBuyActivity.class);
        intent.putExtra("storePackListInfo", storePackListInfo);
        context.startActivity(intent);
    }

    /**
     * 联系卖家
     */
    public static void goPrivateConversation(Activity context, String targetId, String shopName, CombineProductBean productInfo) {
        if (context == null)
            return;
        Uri uri = Uri.parse("rong://" + context.getPackageName() + "/conversation/private").buildUpon()
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", shopName).build();
        Intent intent = new Intent(context, RongYunChatActivity.class);
        // The URI is set as the intent's data while the component stays fixed to
        // RongYunChatActivity, so the explicit class decides the target and the data carries the
        // conversation details.
        intent.setData(uri);
        // With a null productInfo no product extra is written; otherwise four product fields are
        // packed into a JsonObject.
        if (productInfo != null) {
            JsonObject modelBean = new JsonObject();
            modelBean.addProperty("phoneImgUrl", productInfo.getImg());
            modelBean.addProperty("modelName", productInfo.getModelname());
            // The amount goes through String.valueOf, so price is stored as a JSON string whatever
            // numeric type getAmount returns.
            modelBean.addProperty("price", String.valueOf(productInfo.getAmount()));
            modelBean.addProperty("productid", productInfo.getProductid());
            // The JSON text goes under "moedlBean", spelled this way, so the receiver must parse
            // that exact key.
            intent.putExtra("moedlBean", modelBean.toString());
        }
        context.startActivity(intent);
    }

    /**
     * 买家中心
     *
     * @param context
     */
    public static void goCombineBuyerActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, CombineBuyerActivity.class);
        context.startActivity(intent);
    }

    /**
     * 店铺列表
     *
     * @param context
     */
    public static void goCombineShopListListActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, CombineShopListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 我收藏的商品
     *
     * @param context
     */
    public static void goMyCollectedGoodsActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MyCollectedGoodsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 我收藏的店铺
     *
     * @param context
     */
    public static void goMyCollectedShopActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MyCollectedShopActivity.class);
        context.startActivity(intent);
    }

    /**
     * 买家订单列表
     */
    public static void goCombineBuyAllOrderListActy(Context context, int position) {
        if (context == null)
            return;
        Intent intent = new Intent(context, CombineBuyAllOrderActy.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * 买家订单详情
     */
    public static void goCombineBuyDetailActivity(Context context, String orderid) {
        // Uses "orderid" without an underscore, unlike the "order_id" key of the non-combine
        // detail screens.
        if (context == null)
            return;
        Intent intent = new Intent(context, CombineBuyDetailActivity.class);
        intent.putExtra("orderid", orderid);
        context.startActivity(intent);
    }
    /**
     * 买家订单详情
     */
    public static void goBaiduCombineBuyDetailActy(Context context, String orderid) {
        // Flagged variant that also writes "orderid".
        if (context == null)
            return;
        Intent intent = new Intent(context, CombineBuyDetailActivity.class);
        intent.putExtra("orderid", orderid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 买家订单评论
     */
    public static void goCombineBuyScoreActivity(Context context, CombineBuyOrder order) {
        // The whole CombineBuyOrder goes under "order".
        if (context == null)
            return;
        Intent intent = new Intent(context, CombineBuyScoreActivity.class);
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

    /**
     * 卖家订单列表
     */
    public static void goCombineSaleAllOrderListActy(Context context, int position) {
        // Opens SaleGoodsListActivity with the int "position".
        if (context == null)
            return;
        Intent intent = new Intent(context, SaleGoodsListActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * 卖家订单详情
     */
    public static void goCombineSaleDetailActivity(Context context, String orderid) {
        if (context == null)
            return;
        Intent intent = new Intent(context, CombineSaleDetailActivity.class);
        intent.putExtra("orderid", orderid);
        context.startActivity(intent);
    }
    /**
     * 卖家订单详情
     */
    public static void goBaiduCombineSaleDetailActy(Context context, String orderid) {
        if (context == null)
            return;
        Intent intent = new Intent(context, CombineSaleDetailActivity.class);
        intent.putExtra("orderid", orderid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
    /**
     * 整包 卖家输入物流
     *
     * @param context
     */
    public static void goCombineSaleShipperActivity(Activity context, CombineSaleOrder combineSaleOrder) {
        // Result launch with the fixed request code 1 and the order under "combineSaleOrder".
        if (context == null)
            return;
        Intent intent = new Intent(context, CombineSaleShipperActivity.class);
        intent.putExtra("combineSaleOrder", combineSaleOrder);
        context.startActivityForResult(intent, 1);

    }

    public static void goCombineSearchBrandModelActy(Activity context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, CombineSearchBrandModelActy.class);
        context.startActivity(intent);
    }

    public static void goCombineSearchResultActy(Activity context, ModelListBean modelListBean) {
        if (context == null)
            return;
        Intent intent = new Intent(context, CombineSearchResultActivity.class);
        intent.putExtra("modelListBean", modelListBean);
        context.startActivity(intent);
    }

    /**
     * 个人侧 买家 选择退货方式
     *
     * @param context
     * @param combineBuyOrder
     */
    public static void goStoreBuyAfterSaleChoseTypeActy(Activity context, CombineBuyOrder combineBuyOrder) {
        if (context == null)
            return;
        Intent intent = new Intent(context, StoreBuyAfterSaleChoseTypeActy.class);
        intent.putExtra("combineBuyOrder", combineBuyOrder);
        context.startActivity(intent);
    }

    /**
     * 申请退货
     *
     * @param returnType
     * @param combineBuyOrder
     */
    public static void goStoreBuyApplyRefundReturnActy(Activity context, int returnType, CombineBuyOrder combineBuyOrder) {
        // returnType is an int beside the order bean.
        if (context == null)
            return;
        Intent intent = new Intent(context, StoreBuyApplyRefundReturnActy.class);
        intent.putExtra("returnType", returnType);
        intent.putExtra("combineBuyOrder", combineBuyOrder);
        context.startActivity(intent);
    }

    /**
     * 申请退货成功
     *
     * @param context
     * @param returnId
     */
    public static void goStoreBuyComitReturnActy(Activity context, String returnId) {
        if (context == null)
            return;
        Intent intent = new Intent(context, StoreComitReturnSucesActy.class);
        intent.putExtra("returnId", returnId);
        context.startActivity(intent);
    }

    //售后列表
    public static void goStoreBuyAfterSaleListActy(Activity context, int position) {
        if (context == null)
            return;
        Intent intent = new Intent(context, StoreBuyAfterSaleListActy.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    //售后列表
    public static void goStoreSaleAfterSaleListActy(Activity context, int position) {
        if (context == null)
            return;
        Intent intent = new Intent(context, StoreSaleAfterSaleListActy.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * 买家侧 退货详情
     *
     * @param context
     * @param returnId
     */
    public static void goStoreBuyAfterSaleDetailActy(Context context, String returnId) {
        if (context == null)
            return;
        // The buyer and seller detail launchers share the "returnId" key; their flagged variants
        // add FLAG_ACTIVITY_NEW_TASK|FLAG_ACTIVITY_SINGLE_TOP.
        Intent intent = new Intent(context, StoreBuyAfterSaleDetailActy.class);
        intent.putExtra("returnId", returnId);
        context.startActivity(intent);
    }


    /**
     * 买家侧 退货详情
     *
     * @param context
     * @param returnId
     */
    public static void goBaiduStoreBuyAfterSaleDetailActy(Context context, String returnId) {
        if (context == null)
            return;
        Intent intent = new Intent(context, StoreBuyAfterSaleDetailActy.class);
        intent.putExtra("returnId", returnId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
    /**
     * 卖家侧 退货详情
     *
     * @param context
     * @param returnId
     */
    public static void goStoreSaleAfterSaleDetailActy(Context context, String returnId) {
        if (context == null)
            return;
        Intent intent = new Intent(context, StoreSaleAfterSaleDetailActy.class);
        intent.putExtra("returnId", returnId);
        context.startActivity(intent);
    }
    /**
     * 卖家侧 退货详情
     *
     * @param context
     * @param returnId
     */
    public static void goBaiduStoreSaleAfterSaleDetailActy(Context context, String returnId) {
        if (context == null)
            return;
        Intent intent = new Intent(context, StoreSaleAfterSaleDetailActy.class);
        intent.putExtra("returnId", returnId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
    /**
     * 卖家协商历史
     *
     * @param context
     * @param listStr
     */
    public static void goStoreSaleAfterSaleRecordActy(Activity context, String listStr) {
        if (context == null)
            return;
        // The history list arrives as one string under "handlelistStr"; the buyer-side launcher
        // below uses the same key.
        Intent intent = new Intent(context, StoreSaleAfterSaleRecordActivity.class);
        intent.putExtra("handlelistStr", listStr);
        context.startActivity(intent);
    }

    /**
     * 买家协商历史
     *
     * @param context
     * @param listStr
     */
    public static void goStoreBuyNegotionProcesActy(Activity context, String listStr) {
        if (context == null)
            return;
        Intent intent = new Intent(context, BuyNegotionProcesActy.class);
        intent.putExtra("handlelistStr", listStr);
        context.startActivity(intent);
    }

    //录制视频主页
    public static void goVideoHomeActy(Activity context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, VideoHomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 地址列表
     *
     * @param context
     */
    public static void goMyAddressListActy(Activity context, String addressid,int requestcode) {
        // addressid goes under "addressid", and the caller's requestcode routes the result back.
        if (context == null)
            return;
        Intent intent = new Intent(context, MyAddressListActivity.class);
        intent.putExtra("addressid", addressid);
        context.startActivityForResult(intent, requestcode);
    }

    //提货地址
    public static void goModifyPickupAddressActy(Activity context,int requestcode, String id,int isdefault) {
        // Here requestcode comes before id in the parameter list. isdefault is an int extra.
        if (context == null)
            return;
        Intent intent = new Intent(context, ModifyPickupAddressActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isdefault",isdefault);
        context.startActivityForResult(intent,requestcode);
    }

    //寄卖列表
    public static void goConsignSaleListActy(Activity context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ConsignSaleListActivity.class);
        context.startActivity(intent);
    }

    //寄卖详情界面
    public static void goConsignSaleDetailActy(Activity context, String orderId) {
        // orderId is written under "purorderid".
        if (context == null)
            return;
        Intent intent = new Intent(context, ConsignSaleDetailActivity.class);
        intent.putExtra("purorderid", orderId);
        context.startActivity(intent);
    }

    //寄卖购物车
    public static void goConsignSaleShopcarActy(Activity context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ConsignSaleShopcarActivity.class);
        context.startActivity(intent);
    }

    //寄卖成功
    public static void goConsignSaleSuccessActy(Activity context, String orderId) {
        // orderId is written under "orderid".
        if (context == null)
            return;
        Intent intent = new Intent(context, ConsignSaleSuccessActivity.class);
        intent.putExtra("orderid", orderId);
        context.startActivity(intent);
    }

    //标准机列表
    public static void goBsGoodsListActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, BsGoodsListActivity.class);
        context.startActivity(intent);
    }

    //精选
    public static void goMyChoiceListActy(Activity context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MyChoiceListActivity.class);
        context.startActivity(intent);
    }

    //广告页
    public static void goAdsActy(Activity context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, AdsActivity.class);
        context.startActivity(intent);
    }

    public static void goSelfSaleAfterServiceActy(Activity context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, SelfSaleAfterServiceActy.class);
        context.startActivity(intent);
    }

    /**
     * Writes the same three keys as goJointSaleObjectReportActy: "order_id", "mailId" and "title".
     */
    public static void goSelfSaleAfterServiceReportActy(Context context, String orderid, String mailid, String title) {
        if (context == null)
            return;
        Intent intent = new Intent(context, SelfSaleAfterServiceReportActy.class);
        intent.putExtra("order_id", orderid);
        intent.putExtra("mailId", mailid);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Flagged copy of goSaleAfterSaleDetailActy.
     */
    public static void goBaiduSaleAfterSaleDetailActy(Context context, String itemId) {
        if (context == null)
            return;
        Intent intent = new Intent(context, SelfSaleAfterServiceDetailActy.class);
        intent.putExtra("order_id", itemId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
    public static void goSaleAfterSaleDetailActy(Context context, String itemid) {
        if (context == null)
            return;
        Intent intent = new Intent(context, SelfSaleAfterServiceDetailActy.class);
        intent.putExtra("order_id", itemid);
        context.startActivity(intent);
    }

    public static void goGoodThingsListActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, GoodThingsListActy.class);
        context.startActivity(intent);
    }

    /**
     * type is parsed here with Integer.parseInt, so "2" becomes the int 2 under "status". A null
     * or non-numeric type throws NumberFormatException before the activity starts.
     */
    public static void goGoodThingListDetailActy(Context context, String id, String type) {
        if (context == null)
            return;
        Intent intent = new Intent(context, GoodThingsDetailActy.class);
        intent.putExtra("packId", id);
        intent.putExtra("status", Integer.parseInt(type));
        context.startActivity(intent);
    }

    /**
     * goodId goes under "goodslevelid".
     */
    public static void goGoodThingReportActy(Activity context, String packId, String goodId) {
        if (context == null)
            return;
        Intent intent = new Intent(context, GoodThingsReportActy.class);
        intent.putExtra("packId", packId);
        intent.putExtra("goodslevelid", goodId);
        context.startActivity(intent);
    }

    public static void goBargainAppealQualityActy(Activity context, String itemid) {
        if (context == null)
            return;
        Intent intent = new Intent(context, BargainAppealQualityActy.class);
        intent.putExtra("order_id", itemid);
        context.startActivity(intent);
    }

    public static void goMicroShipperDetailActy(Context context, String itemid) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MicroShipperDetailActy.class);
        intent.putExtra("order_id", itemid);
        context.startActivity(intent);
    }

    /**
     * Same "3" rule as goJointGoodsItemDetailActy: only flag "3" adds NEW_TASK|SINGLE_TOP, and
     * flag is stored either way.
     */
    public static void goMicroGoodsItemDetailActy(Context context, String itemId, String flag) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MicroPopGoodsDetailActy.class);
        intent.putExtra("order_id", itemId);
        if ("3".equals(flag)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    /**
     * MicroPop 确认价格
     *
     * @param context
     * @param imeiId
     * @param itemId
     * @param jointBasePhoneInfo
     * @param flag
     */
    public static void goMicroPopConfirmPriceActy(Activity context, String imeiId, String itemId,
                                                  JointBasePhoneInfo jointBasePhoneInfo, String flag) {
        if (context == null)
            return;
        // Writes the same four keys as the joint confirm-price launcher.
        Intent intent = new Intent(context, MicroPopConfirmPriceActy.class);
        intent.putExtra("imeiId", imeiId);
        intent.putExtra("itemId", itemId);
        intent.putExtra("JointBasePhoneInfo", jointBasePhoneInfo);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    /**
     * MicroPop  发布成功
     * @param context
     * @param imeiId
     * @param itemId
     * @param jointBasePhoneInfo
     * @param flag
     */
    public static void goMicroPublishSuccessActy(Activity context, String imeiId, String itemId,
                                                 JointBasePhoneInfo jointBasePhoneInfo, String flag) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MicroPopPublishSucesActy.class);
        intent.putExtra("imeiId", imeiId);
        intent.putExtra("itemId", itemId);
        intent.putExtra("JointBasePhoneInfo", jointBasePhoneInfo);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    /**
     * 联合销售物流信息输入
     */
    public static void goJointSaleSelfMailActivity(Activity context, String saleId, String[] hintMsgArray) {
        // The hint messages go in as a String[] under "msgArray", so they must be read back with
        // getStringArrayExtra.
        if (context == null)
            return;
        Intent intent = new Intent(context, JointSaleSelfMailActivity.class);
        intent.putExtra("saleid", saleId);
        intent.putExtra("msgArray", hintMsgArray);
        context.startActivity(intent);
    }


    /**
     * MicroPop 议价待确认
     *
     * @param context
     */
    public static void goMicroBargainConfirActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, BargainWaitConfirmActivity.class);
        context.startActivity(intent);
    }

    /**
     * MicroPop 议价待确认
     *
     * @param context
     */
    public static void goBaiduMicroBargainConfirActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, BargainWaitConfirmActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * MicroPop 发货搜索
     *
     * @param context
     */
    public static void goMicroSearchShipActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, SearchMicroShipperListActy.class);
        context.startActivity(intent);
    }

    /**
     * MicroPop  搜索
     *
     * @param context
     */
    public static void goSearchMicroGoodsActy(Context context, String status, String affirm) {
        if (context == null)
            return;
        Intent intent = new Intent(context, SearchMicroListActy.class);
        intent.putExtra("status", status);
        intent.putExtra("affirm", affirm);
        context.startActivity(intent);
    }

    /**
     * totalNumber goes under "number" and the list, as JSON text, under "data"; the string is not
     * parsed here.
     */
    public static void goReportImgActy(Context context, int totalNumber, String listJsonStr, int index) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ReportScanImgActy.class);
        intent.putExtra("number", totalNumber);
        intent.putExtra("data", listJsonStr);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    public static void goMyStarActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MyStarctivity.class);
        context.startActivity(intent);
    }

    /**
     * Same keys as goPackDetailActy, but without packtype.
     */
    public static void goVipPackDetailActy(Context context, String packId, String modelname, String modelid, String categoryid) {
        if (context == null)
            return;
        Intent intent = new Intent(context, NewVipPackHomeActy.class);
        intent.putExtra("packId", packId);
        intent.putExtra("modelname", modelname);
        intent.putExtra("modelid", modelid);
        intent.putExtra("categoryid", categoryid);//类别id
        context.startActivity(intent);
    }

    public static void goVipPriceRecordActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, NewVipPackRecordActy.class);
        context.startActivity(intent);
    }

    /**
     * 店铺发布菜单
     *
     * @param context
     */
    public static void goStorePublishMenuActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, StorePublishMenuActy.class);
        context.startActivity(intent);
    }

    public static void goCChoseModelInfoActy(Context context, String modelId, String modelName) {
        if (context == null)
            return;
        Intent intent = new Intent(context, CChoseModelInfoActy.class);
        intent.putExtra("modelId", modelId);
        intent.putExtra("modelName", modelName);
        context.startActivity(intent);
    }

    public static void goCTakePhotoActy(Context context, String productId) {
        if (context == null)
            return;
        Intent intent = new Intent(context, CTakePhotoActy.class);
        intent.putExtra("productId", productId);
        context.startActivity(intent);
    }
    public static void goCConfirmPriceActy(Activity context,String productId, String flag) {
        if (context == null)
            return;
        Intent intent = new Intent(context, CConfirmPriceActy.class);
        intent.putExtra("productId", productId);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    public static void goCPublishHomeActy(Activity context) {
        if (context == null)
            return;
        // Opens CPublishChoseModelActy with no extras.
        Intent intent = new Intent(context, CPublishChoseModelActy.class);
        context.startActivity(intent);
    }

    public static void goCPublishSucesActy(Activity context, String productId) {
        if (context == null)
            return;
        Intent intent = new Intent(context, CPublishSucesActy.class);
        intent.putExtra("productId", productId);
        context.startActivity(intent);
    }

    public static void goCPackActy(Activity context, String packId) {
        if (context == null)
            return;
        // packId is the only extra for CPackHomeActivity.
        Intent intent = new Intent(context, CPackHomeActivity.class);
        intent.putExtra("packId", packId);
        context.startActivity(intent);
    }

    /**
     * 商品列表
     * @param context
     * @param index
     */
    public static void goCPublishGoodListActy(Activity context, int index) {
        if (context == null)
            return;
        Intent intent = new Intent(context, CPublishGoodsListActy.class);
        intent.putExtra("position", index);
        context.startActivity(intent);
    }

    public static void goCPublishGoodDetailActy(Activity context, String productId, String orderId) {
        if (context == null)
            return;
        Intent intent = new Intent(context, CPublishGoodDetailActy.class);
        intent.putExtra("productId", productId);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    public static void goCReportActy(Activity context, MatchPriceBean matchPriceBean, int position, int requestCode) {
        if (context == null)
            return;
        Intent intent = new Intent(context, CReportActivity.class);
        intent.putExtra("matchPriceBean", matchPriceBean);
        intent.putExtra("position", position);
        context.startActivityForResult(intent, requestCode);
    }

    public static void goCRecordActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, CRecordActivity.class);
        context.startActivity(intent);
    }

    public static void goCPublishSearchActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, CPublishSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     *
     * @param context
     * @param position
     * @param isPushJump 是不是推送跳转到当前
     */
    public static void goCReceivedQuoteActy(Context context, int position, boolean isPushJump) {
        if (context == null)
            return;
        Intent intent = new Intent(context, ReceivedQuoteActy.class);
        intent.putExtra("position", position);
        // The flags are added only when isPushJump is true, so a caller with a non-Activity
        // context must pass true; false gives a plain launch.
        if (isPushJump) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivity(intent);
    }

    public static void goCAcceptQuoteActy(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, CAcceptQuoteActy.class);
        context.startActivity(intent);
    }

    public static void goMakeMatchPackActy(Context context, String packId) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MakeMatchPackActy.class);
        intent.putExtra("packId", packId);
        context.startActivity(intent);
    }

    /**
     * Generic launcher that starts any class with no extras. The raw Class type means the compiler
     * does not check that cls is an Activity.
     */
    public static void goActy(Context context, Class cls){
        if (context == null)
            return;
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    /**
     * 买家
     */
    public static void goBuyAfterSaleMenuActy(Context context, String buyReturnNumber, String newBuyReturnNumber) {
        // Both counts are passed as strings.
        if (context == null)
            return;
        Intent intent = new Intent(context, BuyAfterSaleMenuActy.class);
        intent.putExtra("buyReturnNumber", buyReturnNumber);
        intent.putExtra("newBuyReturnNumber", newBuyReturnNumber);
        context.startActivity(intent);
    }
    /**
     * 联合销售和直购
     */
    public static void goSaleAfterSaleMenuActy(Context context, boolean isJoint, String saleReturnNumber, String newSaleReturnNumber) {
        // isJoint is a boolean here, unlike the String "isJoint" of the exact-add launchers.
        if (context == null)
            return;
        Intent intent = new Intent(context, SaleAfterSaleMenuActy.class);
        intent.putExtra("isJoint", isJoint);
        intent.putExtra("saleReturnNumber", saleReturnNumber);
        intent.putExtra("newSaleReturnNumber", newSaleReturnNumber);
        context.startActivity(intent);
    }
    /**
     * 进入组合详情
     */
    public static void goMakeMatchDetailActy(Context context, String packId, String goodsId) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MakeMatchDetailActy.class);
        intent.putExtra("packId", packId);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    /**
     * 进入组合详情 申请售后
     */
    public static void goMmApplyAfterSaleActy(Context context, int afterSaleType, String orderid,JointQuoteBean jointQuoteBean) {
        // afterSaleType is an int, and the bean goes under "jointQuoteBean".
        if (context == null)
            return;
        Intent intent = new Intent(context, MmApplyAfterSaleActy.class);
        intent.putExtra("afterSaleType", afterSaleType);
        intent.putExtra("order_id", orderid);
        intent.putExtra("jointQuoteBean", jointQuoteBean);
        context.startActivity(intent);
    }

    /**
     * 进入售后详情
     */
    public static void goMmAfterSaleDetailActy(Context context, String returnId) {
        if (context == null)
            return;
        // The returnId key is shared by the buy-side detail, pickup and delivery launchers below.
        Intent intent = new Intent(context, MmBuyAfterSaleDetailActy.class);
        intent.putExtra("returnId", returnId);
        context.startActivity(intent);
    }

    /**
     * 进入售后详情 预约取件
     */
    public static void goMmBuyAppointPickupActy(Context context, String returnId) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MmAppointPickUpActy.class);
        intent.putExtra("returnId", returnId);
        context.startActivity(intent);
    }

    /**
     * 售后 发货
     */
    public static void goMmBuyDevelieveryActy(Context context, String returnId) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MmBuyDelieveryActy.class);
        intent.putExtra("returnId", returnId);
        context.startActivity(intent);
    }

    /**
     * 卖家 售后详情
     */
    public static void goMmAfterSaleSaleDetailActy(Context context, String returnId) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MmSaleAfterSaleDetailActy.class);
        intent.putExtra("returnId", returnId);
        context.startActivity(intent);
    }
    /**
     * 快递查看
     */
    public static void goMmViewLogisticActy(Context context, MmBuyReturnDetail returnDetail) {
        // The whole MmBuyReturnDetail goes under "returnDetail".
        if (context == null)
            return;
        Intent intent = new Intent(context, MmViewLogisticActy.class);
        intent.putExtra("returnDetail", returnDetail);
        context.startActivity(intent);
    }

    /**
     * 跳转系统Setting
     */
    public static void goAppSettingDetailForResult(Activity activity, int requestCode) {
        // No null guard. This launch targets a system screen by action, not a class in this app.
        Intent mIntent = new Intent();
        mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Uri.fromParts yields package:<this app's package name>, which points the settings screen
        // at this app.
        mIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(mIntent, requestCode);
    }

    public static void goNew5ReportActy(Activity context, MatchPriceBean matchPriceBean, int position, int requestCode) {
        if (context == null)
            return;
        Intent intent = new Intent(context, New5PackReportActy.class);
        intent.putExtra("matchPriceBean", matchPriceBean);
        intent.putExtra("position", position);
        context.startActivityForResult(intent, requestCode);
    }

    public static void goTongPackDetailActy(Context context, String packId, String packtype, String modelname, String modelid, String categoryid) {
        if (context == null)
            return;
        // Unlike goPackDetailActy, packtype is taken from the caller.
        Intent intent = new Intent(context, TongPackDetailActy.class);
        intent.putExtra("packId", packId);
        intent.putExtra("packtype", packtype);
        intent.putExtra("modelname", modelname);
        intent.putExtra("modelid", modelid);
        intent.putExtra("categoryid", categoryid);//类别id
        context.startActivity(intent);
    }

    public static void goSignContractDetailActy(Context context, ContractBean contractBean, String from){
        if (context == null)
            return;
        // The ContractBean goes under "contractBean" and the origin under "from".
        Intent intent = new Intent(context, SignContractDetailActivity.class);
        intent.putExtra("contractBean",contractBean);
        intent.putExtra("from",from);
        context.startActivity(intent);
    }
    public static void goSignContractActy1(Context context, String type){
        if (context == null)
            return;
        Intent intent = new Intent(context, SignContractActivity1.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    public static void goSignSuccessActy(Context context, String from){
        if (context == null)
            return;
        Intent intent = new Intent(context, SignSuccessActivity.class);
        intent.putExtra("from",from);
        context.startActivity(intent);
    }
    public static void goContractListActy(Context context){
        if (context == null)
            return;
        Intent intent = new Intent(context, ContractListActivity.class);
        context.startActivity(intent);
    }
    public static void goSupplementIdCardActy(Context context){
        if (context == null)
            return;
        Intent intent = new Intent(context, SupplementIdCardActy.class);
        context.startActivity(intent);
    }
    public static void goSignZjContractActy(Context context,ContractBean contractBean){
        if (context == null)
            return;
        // Uses the same "contractBean" key as goSignContractDetailActy.
        Intent intent = new Intent(context, SignZjContractActivity.class);
        intent.putExtra("contractBean",contractBean);
        context.startActivity(intent);
    }
    public static void goZjInputInfoActy(Context context){
        if (context == null)
            return;
        Intent intent = new Intent(context, ZjInputInfoActivity.class);
        context.startActivity(intent);
    }

    public static void goPublishActy(Activity context) {
        if (context == null) {
            return;
        }
        // The bean is filled from two string properties held by AppContext; the cast requires the
        // application object to be an AppContext.
        PublishModelBean publishModelBean = new PublishModelBean();
        AppContext appContext = (AppContext) context.getApplicationContext();
        String isxianyu = appContext.getProperty("isxianyu");
        String type = appContext.getProperty("isUserJoint");

        // Integer.parseInt turns "1" into 1, but it throws NumberFormatException if a property is
        // null or non-numeric, so PublishActivity is never started.
        publishModelBean.setIsxianyu(Integer.parseInt(isxianyu));
        publishModelBean.setType(Integer.parseInt(type));

        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("publishModelBean", publishModelBean);
        //渐入渐出的切换动画
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        context.startActivity(intent);
        // finish() removes the calling Activity after the new one is started, so pressing back
        // from PublishActivity does not return to it.
        context.finish();
    }

    public static void goApplyBatchReturnGoodActy(Activity context, String itemIds, boolean isAbnormal, boolean isMailFeeFree) {
        if (context == null)
            return;

        // itemIds is a single String, yet it still goes under "order_id". The request code is 2,
        // shared with the shopping car launcher.
        Intent intent = new Intent(context, BatchApplyReturnGoodActivity.class);
        intent.putExtra("order_id", itemIds);
        intent.putExtra("isAbnormal", isAbnormal);
        intent.putExtra("isMailFeeFree", isMailFeeFree);

        context.startActivityForResult(intent, 2);

    }
    public static void goBatchReturnModeActy(Activity context, SelfParamBean selfParamBean, SelfAddressBean addressBean) {
        if (context == null)
            return;
        // Sends two beans: the param bean under "selfParamBean", like goReturnModeActy, and the
        // address under "addressBean".
        Intent intent = new Intent(context, BatchReturnModeActivity.class);
        intent.putExtra("selfParamBean", selfParamBean);
        intent.putExtra("addressBean",addressBean);
        context.startActivity(intent);
    }
    public static void goFaceVerifyActy(Activity context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, FaceVerifyActivity.class);
        context.startActivity(intent);
    }
}
