/*
 * Every public method here funnels into parse with a target Type: a bean class, list(clazz) for a
 * List of it, String, Object or JsonElement. parse reads the envelope fields itself, normalises
 * datainfo through the datainfo helper, then hands it to one shared Gson whose number reader
 * accepts numeric strings. Methods taking a Context pass it on for the failure toast; the others
 * pass null. procesSaleAppealCheckList and processShopCarInfoList reshape the parsed data into
 * display rows, and processHashMap picks named keys out of datainfo.
 */
package sales.guma.yx.goomasales.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sales.guma.yx.goomasales.bean.*;
import sales.guma.yx.goomasales.common.ResponseData;
import sales.guma.yx.goomasales.tools.appupdate.VersionModel;
import sales.guma.yx.goomasales.utils.ToastUtil;

/**
 * Turns a reply {errcode, errmsg, datainfo, pagecount} into a ResponseData whose datainfo (and
 * model) is parsed into the type the caller reads. A reply that cannot be parsed gives errcode -1
 * and, where a Context is passed, a toast. List results are never null.
 */
public class ProcessNetData {

    /** Numbers may come as strings; an empty one reads as 0. */
    private static final JsonDeserializer<Number> NUMBER = (json, type, ctx) -> {
        // getAsString gives the text of a JSON number or string alike, so 12 and "12" both give
        // "12". Non-numeric text such as "abc" makes BigDecimal throw, and parse turns that into
        // errcode -1.
        String s = json.getAsString().trim();
        BigDecimal d = s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
        // Narrowing drops the fraction toward zero: "12.80" gives 12 for an int field and "-3.9"
        // gives -3. Outside the int or long range, only the low-order bits are kept.
        if (type == int.class || type == Integer.class) return d.intValue();
        if (type == long.class || type == Long.class) return d.longValue();
        if (type == float.class || type == Float.class) return d.floatValue();
        // double and Double end here. float has its own branch so Gson receives a Float, not a
        // Double.
        return d.doubleValue();
    };

    /**
     * Gson picks an adapter by exact type, so each primitive and its boxed class is registered
     * separately. Only reading is customised; toJsonTree still writes with Gson's defaults.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(int.class, NUMBER).registerTypeAdapter(Integer.class, NUMBER)
            .registerTypeAdapter(long.class, NUMBER).registerTypeAdapter(Long.class, NUMBER)
            .registerTypeAdapter(float.class, NUMBER).registerTypeAdapter(Float.class, NUMBER)
            .registerTypeAdapter(double.class, NUMBER).registerTypeAdapter(Double.class, NUMBER)
            .create();

    /**
     * Builds the generic type List<clazz>, for example List<TypeListBean>, so Gson knows the
     * element class at run time despite erasure.
     */
    private static Type list(Class<?> clazz) {
        return TypeToken.getParameterized(List.class, clazz).getType();
    }

    /**
     * True only for parameterized List types such as those list() makes; the plain List.class or
     * an ArrayList type does not count.
     */
    private static boolean isList(Type type) {
        return type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == List.class;
    }

    /**
     * Steps run in order: errcode, errmsg, pagecount, then datainfo. A failure at any step jumps
     * to the catch, which overwrites errcode and errmsg but keeps what earlier steps set, such as
     * a pagecount already read.
     */
    private static <T> ResponseData<T> parse(Context context, String resultStr, Type type) {
        ResponseData<T> data = new ResponseData<>();
        try {
            // Throws for null, malformed text or a top-level array, so all such replies end in the
            // catch.
            JsonObject obj = JsonParser.parseString(resultStr).getAsJsonObject();
            // errcode bypasses GSON. getAsInt accepts 0 or "0", but an empty string throws and so
            // ends as -1 in the catch. A missing key gives -1 without throwing.
            data.setErrcode(obj.has("errcode") ? obj.get("errcode").getAsInt() : -1);
            JsonElement msg = obj.get("errmsg");
            // A missing or null errmsg becomes "", so callers can show it without a null check.
            data.setErrmsg(msg == null || msg.isJsonNull() ? "" : msg.getAsString());
            JsonElement page = obj.get("pagecount");
            // pagecount goes through GSON and therefore through NUMBER: "5" gives 5 and "" gives
            // 0. When the key is absent, pagecount stays 0.
            if (page != null && !page.isJsonNull())
                data.setPagecount(GSON.fromJson(page, int.class));
            // setDatainfo also copies the value to model. Gson.fromJson returns null for a null
            // element, so a missing datainfo leaves both null.
            data.setDatainfo(GSON.fromJson(datainfo(obj.get("datainfo"), type), type));
        } catch (Exception e) {
            data.setErrcode(-1);
            data.setErrmsg("数据解析异常");
            // Only this failure path toasts. A reply that parses but carries a nonzero errcode is
            // returned without one.
            ToastUtil.showToastMessage(context, data.getErrmsg());
        }
        // Runs after the catch too, so list callers get an empty list alike for a missing
        // datainfo, an empty-string datainfo and a parse failure.
        if (data.getDatainfo() == null && isList(type))
            data.setDatainfo((T) new ArrayList<>());
        return data;
    }

    /** datainfo as the caller's type reads it: text for String, JSON in a string parsed, empty as null. */
    private static JsonElement datainfo(JsonElement e, Type type) {
        if (e == null || e.isJsonNull())
            return null;
        // Checked before the empty-string rule below, so for String an empty datainfo stays ""
        // rather than null. A number 5 is read as "5", and an object such as {"a":1} as its JSON
        // text.
        if (type == String.class)
            return e.isJsonPrimitive() ? e : new JsonPrimitive(e.toString());
        // A string holding JSON, such as "[{\"id\":1}]", is parsed into the array so bean and list
        // types can read it. Whitespace-only strings count as empty.
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString().trim();
            if (s.isEmpty())
                return null;
            // Any other text, such as "ok", passes on unchanged for Gson to read as the target
            // type.
            if (s.startsWith("{") || s.startsWith("["))
                e = JsonParser.parseString(s);
        }
        // An empty array stands for no object: for a bean type it becomes null, while list types
        // keep it and read an empty list.
        if (e.isJsonArray() && e.getAsJsonArray().size() == 0 && !isList(type))
            return null;
        return e;
    }

    /** Only errcode, errmsg and pagecount matter here; datainfo is kept as plain objects. */
    public static ResponseData<Object> disposeCommonResponseData(Context context, String resultStr) {
        // With Object as the type, Gson's default reader gives maps for objects, lists for arrays
        // and Double for numbers. An empty-array datainfo becomes null.
        return parse(context, resultStr, Object.class);
    }

    /**
     * Generic bean reader. It has no Context, so a failure gives errcode -1 without a toast.
     */
    public static <T> ResponseData<T> disposeResponseBean(Class<T> clazz, String resultStr) {
        return parse(null, resultStr, clazz);
    }

    /**
     * Generic list reader; the result's datainfo holds a list even when the reply has none.
     */
    public static <T> ResponseData<List<T>> disposeResponseList(Class<T> clazz, String resultStr) {
        return parse(null, resultStr, list(clazz));
    }

    /** datainfo's values under the given keys, as strings; keys absent or null are left out. */
    public static ResponseData<HashMap<String, String>> processHashMap(Context context, String resultStr, String[] keys) {
        // Reading as JsonElement keeps datainfo as a tree. The raw type lets the map replace that
        // tree in the same result object.
        ResponseData data = parse(context, resultStr, JsonElement.class);
        Object info = data.getDatainfo();
        HashMap<String, String> map = null;
        // Anything but an object, such as an array, a number or a failed parse, leaves the map
        // null.
        if (info instanceof JsonObject) {
            map = new HashMap<>();
            for (String key : keys) {
                JsonElement value = ((JsonObject) info).get(key);
                // Primitives give their text, so 12 gives "12" and true gives "true". Nested
                // objects or arrays give their JSON text.
                if (value != null && !value.isJsonNull())
                    map.put(key, value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        // Replaces both datainfo and model. Keys not in the keys array are dropped.
        data.setDatainfo(map);
        return data;
    }

    /**
     * No Context, so a parse failure gives errcode -1 and an empty list without a toast.
     */
    public static ResponseData<List<ActivePointBean>> disposeActivePointData(String resultStr) {
        return parse(null, resultStr, list(ActivePointBean.class));
    }

    /**
     * A parse failure toasts, and an empty-array datainfo gives a null VersionModel.
     */
    public static ResponseData<VersionModel> disposeAppUpdateInfo(Context context, String resultStr) {
        return parse(context, resultStr, VersionModel.class);
    }

    /**
     * datainfo may also arrive as a string holding the JSON array; the datainfo helper parses it
     * before Gson reads the rows.
     */
    public static ResponseData<List<BidPackDetailListBean>> disposeBidPackDetailList(Context context, String resultStr) {
        return parse(context, resultStr, list(BidPackDetailListBean.class));
    }

    public static ResponseData<List<BrandListBean>> disposeBrandListData(Context context, String resultStr) {
        return parse(context, resultStr, list(BrandListBean.class));
    }

    public static ResponseData<List<BuyReturnGoodBean>> disposeBuyReturnListData(Context context, String resultStr) {
        return parse(context, resultStr, list(BuyReturnGoodBean.class));
    }

    /**
     * Reads BuyerGradeBean by the same type and path as disposeSellerGradeData.
     */
    public static ResponseData<BuyerGradeBean> disposeBuyerGradeData(String resultStr) {
        return parse(null, resultStr, BuyerGradeBean.class);
    }

    public static ResponseData<CPublishGoodDetailBean> disposeCPublishDetailData(String resultStr) {
        return parse(null, resultStr, CPublishGoodDetailBean.class);
    }

    public static ResponseData<FixedPriceDetailBean> disposeFixedPriceDetailData(Context context, String resultStr) {
        return parse(context, resultStr, FixedPriceDetailBean.class);
    }

    public static ResponseData<FlashBuyDetailBean> disposeFlashBuyDetailData(String resultStr) {
        return parse(null, resultStr, FlashBuyDetailBean.class);
    }

    public static ResponseData<List<FlashBuyListBean>> disposeFlashBuyListData(String resultStr) {
        return parse(null, resultStr, list(FlashBuyListBean.class));
    }

    public static ResponseData<List<GoodsListItem>> disposeGoodsListData(Context context, String resultStr) {
        return parse(context, resultStr, list(GoodsListItem.class));
    }

    public static ResponseData<List<JointGoodsListBean>> disposeJointGoodsList(Context context, String resultStr) {
        return parse(context, resultStr, list(JointGoodsListBean.class));
    }

    public static ResponseData<JointQuoteBean> disposeJointQuoteBeanData(Context context, String resultStr) {
        return parse(context, resultStr, JointQuoteBean.class);
    }

    public static ResponseData<List<LevelListBean>> disposeLevelListData(Context context, String resultStr) {
        return parse(context, resultStr, list(LevelListBean.class));
    }

    public static ResponseData<List<LogisticInfo>> disposeLogisticListData(Context context, String resultStr) {
        return parse(context, resultStr, list(LogisticInfo.class));
    }

    public static ResponseData<MatchDetailBean> disposeMatchDetailData(Context context, String resultStr) {
        return parse(context, resultStr, MatchDetailBean.class);
    }

    /**
     * Same element type as disposeOptimizationPackDetailList, but this one toasts on a parse
     * failure.
     */
    public static ResponseData<List<MatchPriceBean>> disposeMatchPriceList(Context context, String resultStr) {
        return parse(context, resultStr, list(MatchPriceBean.class));
    }

    public static ResponseData<List<ModelListBean>> disposeModelListData(Context context, String resultStr) {
        return parse(context, resultStr, list(ModelListBean.class));
    }

    /**
     * Reads one ExactAddTestBean object, not a list, so an empty-array datainfo gives null.
     */
    public static ResponseData<ExactAddTestBean> disposeModelTestListData(Context context, String resultStr) {
        return parse(context, resultStr, ExactAddTestBean.class);
    }

    public static ResponseData<List<ReportBean>> disposeNormalPackReportList(Context context, String resultStr) {
        return parse(context, resultStr, list(ReportBean.class));
    }

    public static ResponseData<List<BidPackListItem>> disposeOfferPriceListData(Context context, String resultStr) {
        return parse(context, resultStr, list(BidPackListItem.class));
    }

    public static ResponseData<List<OptimPackItem>> disposeOptimPackListData(String resultStr) {
        return parse(null, resultStr, list(OptimPackItem.class));
    }

    /**
     * Reads MatchPriceBean rows like disposeMatchPriceList, but has no Context, so there is no
     * toast.
     */
    public static ResponseData<List<MatchPriceBean>> disposeOptimizationPackDetailList(String resultStr) {
        return parse(null, resultStr, list(MatchPriceBean.class));
    }

    public static ResponseData<List<OptimizationPackListBean>> disposeOptimizationPackHistoryList(String resultStr) {
        return parse(null, resultStr, list(OptimizationPackListBean.class));
    }

    public static ResponseData<ReasonListBean> disposeReasonListBean(String resultStr) {
        return parse(null, resultStr, ReasonListBean.class);
    }

    public static ResponseData<List<ReturnListItem>> disposeReturnListData(Context context, String resultStr) {
        return parse(context, resultStr, list(ReturnListItem.class));
    }

    public static ResponseData<List<SellLevelLogData>> disposeSellLevelListData(String resultStr) {
        return parse(null, resultStr, list(SellLevelLogData.class));
    }

    /**
     * Same type and parsing as disposeBuyerGradeData.
     */
    public static ResponseData<BuyerGradeBean> disposeSellerGradeData(String resultStr) {
        return parse(null, resultStr, BuyerGradeBean.class);
    }

    /**
     * selected stays false on each TypeListBean unless the reply has a selected key.
     */
    public static ResponseData<List<TypeListBean>> disposeTypeListData(Context context, String resultStr) {
        return parse(context, resultStr, list(TypeListBean.class));
    }

    public static ResponseData<ApplyStoreInfoBean> procesApplyStoreInfo(String resultStr) {
        return parse(null, resultStr, ApplyStoreInfoBean.class);
    }

    public static ResponseData<BaseGoodsInfo> procesBaseGoodsInfo(String resultStr) {
        return parse(null, resultStr, BaseGoodsInfo.class);
    }

    public static ResponseData<BaseModelBean> procesBaseModelBean(String resultStr) {
        return parse(null, resultStr, BaseModelBean.class);
    }

    public static ResponseData<List<ImeiBean>> procesImeiBeanListData(Context context, String resultStr) {
        return parse(context, resultStr, list(ImeiBean.class));
    }

    public static ResponseData<IsvStatusInfo> procesIsvStatusInfo(String resultStr) {
        return parse(null, resultStr, IsvStatusInfo.class);
    }

    public static ResponseData<JointSaleReturnStatist> procesJointSaleStatist(Context context, String resultStr) {
        return parse(context, resultStr, JointSaleReturnStatist.class);
    }

    public static ResponseData<List<JointShipperOrderBean>> procesJointShiperListData(Context context, String resultStr) {
        return parse(context, resultStr, list(JointShipperOrderBean.class));
    }

    public static ResponseData<MailAreaCode> procesMailAreaCode(String resultStr) {
        return parse(null, resultStr, MailAreaCode.class);
    }

    /**
     * Reads one BidGoods, the element type that processHomeRecyleInfo reads as a list.
     */
    public static ResponseData<BidGoods> procesPackHeadInfo(String resultStr) {
        return parse(null, resultStr, BidGoods.class);
    }

    /**
     * One ProductDetail; procesPublishProductList reads the same type as a list.
     */
    public static ResponseData<ProductDetail> procesProductDetailInfo(String resultStr) {
        return parse(null, resultStr, ProductDetail.class);
    }

    public static ResponseData<ProductLableBean> procesProductLableInfo(String resultStr) {
        return parse(null, resultStr, ProductLableBean.class);
    }

    public static ResponseData<List<ProductDetail>> procesPublishProductList(String resultStr) {
        return parse(null, resultStr, list(ProductDetail.class));
    }

    /** The reply's goods and its sku, appearance and function lists as rows of types 2, 3 and 4; each group's first row carries its title. */
    public static ResponseData<SaleNewAppealCheckInfo> procesSaleAppealCheckList(Context context, String resultStr) {
        // The reply is first parsed as SaleAppealInputInfo, and its three lists are then turned
        // into rows.
        ResponseData<SaleAppealInputInfo> raw = parse(context, resultStr, SaleAppealInputInfo.class);
        ResponseData<SaleNewAppealCheckInfo> data = new ResponseData<>();
        // Only errcode and errmsg are copied; pagecount is not, so it reads 0 on this result.
        data.setErrcode(raw.getErrcode());
        data.setErrmsg(raw.getErrmsg());
        SaleAppealInputInfo in = raw.getDatainfo();
        // On a failed parse or a missing datainfo, the result keeps the copied errcode with a null
        // datainfo.
        if (in != null) {
            SaleNewAppealCheckInfo info = new SaleNewAppealCheckInfo();
            info.goodsBean = in.getGoods();
            info.itemBeanList = new ArrayList<>();
            // The call order sets the row order: all sku rows, then appearance rows, then function
            // rows. For example, 2 sku, 0 appearance and 3 function items give types 2,2,4,4,4,
            // with titles on the first 2 and the first 4.
            appealRows(info.itemBeanList, in.getSkulist(), 2);
            appealRows(info.itemBeanList, in.getApplist(), 3);
            appealRows(info.itemBeanList, in.getFunlist(), 4);
            data.setDatainfo(info);
        }
        return data;
    }

    /**
     * List<?> because the three lists may hold different bean classes. A null list adds no rows.
     */
    private static void appealRows(List<SaleNewAppealCheckInfo.ItemBean> rows, List<?> list, int type) {
        for (int i = 0; list != null && i < list.size(); i++) {
            SaleNewAppealCheckInfo.ItemBean row = new SaleNewAppealCheckInfo.ItemBean();
            // Round-trips each item through a JSON tree so any item class becomes a SkulistBean,
            // keeping the fields whose names match.
            row.setSkuBean(GSON.fromJson(GSON.toJsonTree(list.get(i)), SaleAppealInputInfo.SkulistBean.class));
            // Only OtherItemBean items carry propimg; for any other item the row's propimg is left
            // unset.
            if (list.get(i) instanceof SaleAppealInputInfo.OtherItemBean)
                row.setPropimg(((SaleAppealInputInfo.OtherItemBean) list.get(i)).getPropimg());
            row.setType(type);
            // Only the group's first row is flagged.
            row.setContonTitleHint(i == 0);
            rows.add(row);
        }
    }

    public static ResponseData<List<JointSaleReturnListBean>> procesSaleReturnListData(Context context, String resultStr) {
        return parse(context, resultStr, list(JointSaleReturnListBean.class));
    }

    public static ResponseData<SelfAddressBean> procesSelfAddressBean(String resultStr) {
        return parse(null, resultStr, SelfAddressBean.class);
    }

    public static ResponseData<ShopBean> procesShopBeanInfo(String resultStr) {
        return parse(null, resultStr, ShopBean.class);
    }

    /**
     * Reads a single StoreLevelBean, the element type of StoreLevelInfoBean's list.
     */
    public static ResponseData<StoreLevelBean> procesStoreLevelBean(String resultStr) {
        return parse(null, resultStr, StoreLevelBean.class);
    }

    /**
     * A datainfo of {list, shop} fills StoreLevelInfoBean. The shop's level fields go through
     * NUMBER, so "2" gives 2.
     */
    public static ResponseData<StoreLevelInfoBean> procesStoreLevelInfo(String resultStr) {
        return parse(null, resultStr, StoreLevelInfoBean.class);
    }

    /**
     * amount is an int, so a sent "100.50" gives 100 through NUMBER.
     */
    public static ResponseData<StorePayBean> procesStorePayBean(String resultStr) {
        return parse(null, resultStr, StorePayBean.class);
    }

    public static ResponseData<AccurLevelInfo> processAccurLevelInfo(Context context, String resultStr) {
        return parse(context, resultStr, AccurLevelInfo.class);
    }

    public static ResponseData<ActivityAccountBean> processActivityAccountInfo(Context context, String resultStr) {
        return parse(context, resultStr, ActivityAccountBean.class);
    }

    public static ResponseData<AccountSumBean> processActivityAccountSum(Context context, String resultStr) {
        return parse(context, resultStr, AccountSumBean.class);
    }

    /**
     * One MyChoiceBean; processMyChoiceBean reads a list of the same type.
     */
    public static ResponseData<MyChoiceBean> processAddMyChoiceBean(String resultStr) {
        return parse(null, resultStr, MyChoiceBean.class);
    }

    public static ResponseData<AddressExpressInfo> processAddressExpress(Context context, String resultStr) {
        return parse(context, resultStr, AddressExpressInfo.class);
    }

    /**
     * Gson writes fields directly, so addressid is filled even though UserAddressInfo has no
     * setter for it.
     */
    public static ResponseData<UserAddressInfo> processAddressInfo(Context context, String resultStr) {
        return parse(context, resultStr, UserAddressInfo.class);
    }

    public static ResponseData<List<AutomBidAddedListItem>> processAutomBidAddedList(Context context, String resultStr) {
        return parse(context, resultStr, list(AutomBidAddedListItem.class));
    }

    public static ResponseData<List<AutomBidDetailBean>> processAutomBidDetailList(Context context, String resultStr) {
        return parse(context, resultStr, list(AutomBidDetailBean.class));
    }

    public static ResponseData<AutomBidReport> processAutomBidReportInfo(Context context, String resultStr) {
        return parse(context, resultStr, AutomBidReport.class);
    }

    public static ResponseData<BankCardDetailBean> processBankCardDetailBean(String resultStr) {
        return parse(null, resultStr, BankCardDetailBean.class);
    }

    public static ResponseData<List<BankCardBean>> processBankCardListBean(String resultStr) {
        return parse(null, resultStr, list(BankCardBean.class));
    }

    public static ResponseData<List<BankInfo>> processBankList(Context context, String resultStr) {
        return parse(context, resultStr, list(BankInfo.class));
    }

    public static ResponseData<List<BannerInfo>> processBannerInfo(Context context, String resultStr) {
        return parse(context, resultStr, list(BannerInfo.class));
    }

    /**
     * One BargainPriceBean; processBargainPriceBean reads a list of them.
     */
    public static ResponseData<BargainPriceBean> processBargainInfoBean(String resultStr) {
        return parse(null, resultStr, BargainPriceBean.class);
    }

    public static ResponseData<List<BargainPriceBean>> processBargainPriceBean(String resultStr) {
        return parse(null, resultStr, list(BargainPriceBean.class));
    }

    public static ResponseData<BatchPriceBean> processBatchPriceBean(String resultStr) {
        return parse(null, resultStr, BatchPriceBean.class);
    }

    public static ResponseData<List<BiddingPackHistoryBean>> processBidHistoryList(Context context, String resultStr) {
        return parse(context, resultStr, list(BiddingPackHistoryBean.class));
    }

    public static ResponseData<BiddingInfoBean> processBiddingInfo(Context context, String resultStr) {
        return parse(context, resultStr, BiddingInfoBean.class);
    }

    public static ResponseData<BillDetail> processBillDetail(Context context, String resultStr) {
        return parse(context, resultStr, BillDetail.class);
    }

    public static ResponseData<List<BillBean>> processBillDetailInfo(Context context, String resultStr) {
        return parse(context, resultStr, list(BillBean.class));
    }

    public static ResponseData<BillInfo> processBillInfo(Context context, String resultStr) {
        return parse(context, resultStr, BillInfo.class);
    }

    /**
     * Reads a list of the nested BuyOrderDetail.OrderlistBean type straight from datainfo.
     */
    public static ResponseData<List<BuyOrderDetail.OrderlistBean>> processBuyGoodsListBean(String resultStr) {
        return parse(null, resultStr, list(BuyOrderDetail.OrderlistBean.class));
    }

    public static ResponseData<BuyOrderDetail> processBuyOrderDetail(String resultStr) {
        return parse(null, resultStr, BuyOrderDetail.class);
    }

    public static ResponseData<List<BuyOrderItem>> processBuyOrderListData(Context context, String resultStr) {
        return parse(context, resultStr, list(BuyOrderItem.class));
    }

    public static ResponseData<BuyReturnGoodDetailBean> processBuyReturnGoodDetail(Context context, String resultStr) {
        return parse(context, resultStr, BuyReturnGoodDetailBean.class);
    }

    public static ResponseData<CCheckImages> processCCheckImages(String resultStr) {
        return parse(null, resultStr, CCheckImages.class);
    }

    public static ResponseData<CFlowPrice> processCFlowPrice(String resultStr) {
        return parse(null, resultStr, CFlowPrice.class);
    }

    public static ResponseData<List<CPublishGoodsBean>> processCPublishGoodListOrder(String resultStr) {
        return parse(null, resultStr, list(CPublishGoodsBean.class));
    }

    public static ResponseData<CombineBuyAsDetail> processCombineBuyAsDetailData(String resultStr) {
        return parse(null, resultStr, CombineBuyAsDetail.class);
    }

    /**
     * One CombineBuyOrder; processCombineBuyListData reads the same type as a list.
     */
    public static ResponseData<CombineBuyOrder> processCombineBuyDetailData(String resultStr) {
        return parse(null, resultStr, CombineBuyOrder.class);
    }

    public static ResponseData<List<CombineBuyOrder>> processCombineBuyListData(String resultStr) {
        return parse(null, resultStr, list(CombineBuyOrder.class));
    }

    public static ResponseData<List<CombineBuyReturnListBean>> processCombineBuyReturnListBean(String resultStr) {
        return parse(null, resultStr, list(CombineBuyReturnListBean.class));
    }

    public static ResponseData<CombineBuyerCountBean> processCombineBuyerCountBean(String resultStr) {
        return parse(null, resultStr, CombineBuyerCountBean.class);
    }

    public static ResponseData<CombineGoodsBuyBean> processCombineGoodsBuyBean(String resultStr) {
        return parse(null, resultStr, CombineGoodsBuyBean.class);
    }

    /**
     * Reads one StorePackListInfo, the element type that processStorePackListData reads as a list.
     */
    public static ResponseData<StorePackListInfo> processCombineGoodsDetailBean(String resultStr) {
        return parse(null, resultStr, StorePackListInfo.class);
    }

    public static ResponseData<CombineSaleCountBean> processCombineSaleCountBean(String resultStr) {
        return parse(null, resultStr, CombineSaleCountBean.class);
    }

    public static ResponseData<CombineSaleOrder> processCombineSaleDetailData(String resultStr) {
        return parse(null, resultStr, CombineSaleOrder.class);
    }

    public static ResponseData<List<CombineSaleOrder>> processCombineSaleListOrder(String resultStr) {
        return parse(null, resultStr, list(CombineSaleOrder.class));
    }

    public static ResponseData<ConsignSaleDetailBean> processConsignSaleDetailBean(String resultStr) {
        return parse(null, resultStr, ConsignSaleDetailBean.class);
    }

    public static ResponseData<List<ConsignSaleBean>> processConsignSaleListBean(String resultStr) {
        return parse(null, resultStr, list(ConsignSaleBean.class));
    }

    public static ResponseData<List<ConsignSaleShopcarBean>> processConsignSaleShopcarListBean(String resultStr) {
        return parse(null, resultStr, list(ConsignSaleShopcarBean.class));
    }

    public static ResponseData<DirectSaleObjectDetailBean> processDirectSaleObjectDetail(Context context, String resultStr) {
        return parse(context, resultStr, DirectSaleObjectDetailBean.class);
    }

    public static ResponseData<DirectShipperAddress> processDirectShipperAddress(Context context, String resultStr) {
        return parse(context, resultStr, DirectShipperAddress.class);
    }

    public static ResponseData<FixedPriceOrderStatus> processFixOrderStatus(Context context, String resultStr) {
        return parse(context, resultStr, FixedPriceOrderStatus.class);
    }

    public static ResponseData<FixedPricePayInfo> processFixedPricePayInfo(Context context, String resultStr) {
        return parse(context, resultStr, FixedPricePayInfo.class);
    }

    public static ResponseData<FlowPrice> processFlowPriceInfo(Context context, String resultStr) {
        return parse(context, resultStr, FlowPrice.class);
    }

    public static ResponseData<GoodsItemDetail> processGoodItemDetail(Context context, String resultStr) {
        return parse(context, resultStr, GoodsItemDetail.class);
    }

    public static ResponseData<GoodThingCreateOrder> processGoodThingsCreateOrder(String resultStr) {
        return parse(null, resultStr, GoodThingCreateOrder.class);
    }

    public static ResponseData<GoodThingsPackBean> processGoodThingsListDetail(String resultStr) {
        return parse(null, resultStr, GoodThingsPackBean.class);
    }

    public static ResponseData<GoodThingsReportBean> processGoodThingsReport(String resultStr) {
        return parse(null, resultStr, GoodThingsReportBean.class);
    }

    public static ResponseData<List<GoodsInfoBean>> processGoodsInfo(Context context, String resultStr) {
        return parse(context, resultStr, list(GoodsInfoBean.class));
    }

    public static ResponseData<GoodsInfoDetailBean> processGoodsInfoDetail(Context context, String resultStr) {
        return parse(context, resultStr, GoodsInfoDetailBean.class);
    }

    /**
     * Same SearchPackData parse as processPackSearchData.
     */
    public static ResponseData<SearchPackData> processHistoryPackSearchData(Context context, String resultStr) {
        return parse(context, resultStr, SearchPackData.class);
    }

    public static ResponseData<List<HomeNewsBean>> processHomeNewsInfo(Context context, String resultStr) {
        return parse(context, resultStr, list(HomeNewsBean.class));
    }

    public static ResponseData<List<BidGoods>> processHomeRecyleInfo(Context context, String resultStr) {
        return parse(context, resultStr, list(BidGoods.class));
    }

    public static ResponseData<IdCardInfo> processIdCardInfo(Context context, String resultStr) {
        return parse(context, resultStr, IdCardInfo.class);
    }

    public static ResponseData<IntegrityBean> processIntegrityBean(Context context, String resultStr) {
        return parse(context, resultStr, IntegrityBean.class);
    }

    public static ResponseData<JointCancelItem> processJointCancelItem(Context context, String resultStr) {
        return parse(context, resultStr, JointCancelItem.class);
    }

    public static ResponseData<JointCheckImages> processJointCheckImages(Context context, String resultStr) {
        return parse(context, resultStr, JointCheckImages.class);
    }

    public static ResponseData<JointGoodsCountBean> processJointGoodsCount(Context context, String resultStr) {
        return parse(context, resultStr, JointGoodsCountBean.class);
    }

    public static ResponseData<JointOrderFee> processJointOrderFee(Context context, String resultStr) {
        return parse(context, resultStr, JointOrderFee.class);
    }

    public static ResponseData<JointBasePhoneInfo> processJointPhoneInfo(Context context, String resultStr) {
        return parse(context, resultStr, JointBasePhoneInfo.class);
    }

    public static ResponseData<JointQuotaDetailBean> processJointQuotaDetailBean(Context context, String resultStr) {
        return parse(context, resultStr, JointQuotaDetailBean.class);
    }

    public static ResponseData<JointScanItemInfo> processJointScanInfo(Context context, String resultStr) {
        return parse(context, resultStr, JointScanItemInfo.class);
    }

    public static ResponseData<JointShipperDetailBean> processJointShipperDetail(String resultStr) {
        return parse(null, resultStr, JointShipperDetailBean.class);
    }

    public static ResponseData<List<KoiDetail>> processKoiDetail(Context context, String resultStr) {
        return parse(context, resultStr, list(KoiDetail.class));
    }

    public static ResponseData<List<MailBean>> processMailList(String resultStr) {
        return parse(null, resultStr, list(MailBean.class));
    }

    public static ResponseData<List<MarginDetailBean>> processMarginDetailInfo(Context context, String resultStr) {
        return parse(context, resultStr, list(MarginDetailBean.class));
    }

    public static ResponseData<List<MatchOrderItem>> processMatchConfirmOrderList(Context context, String resultStr) {
        return parse(context, resultStr, list(MatchOrderItem.class));
    }

    public static ResponseData<MatchOrderDetail> processMatchOrderDetail(Context context, String resultStr) {
        return parse(context, resultStr, MatchOrderDetail.class);
    }

    public static ResponseData<MaterialDetailInfo> processMateriaDetail(Context context, String resultStr) {
        return parse(context, resultStr, MaterialDetailInfo.class);
    }

    public static ResponseData<List<MaterialItemInfo>> processMateriaList(Context context, String resultStr) {
        return parse(context, resultStr, list(MaterialItemInfo.class));
    }

    public static ResponseData<MaterialPriceBean> processMaterialPriceBean(Context context, String resultStr) {
        return parse(context, resultStr, MaterialPriceBean.class);
    }

    public static ResponseData<List<MessageTradeBean>> processMessageTradeList(Context context, String resultStr) {
        return parse(context, resultStr, list(MessageTradeBean.class));
    }

    public static ResponseData<List<MyAddressListBean>> processMyAddressListBean(String resultStr) {
        return parse(null, resultStr, list(MyAddressListBean.class));
    }

    public static ResponseData<List<MyChoiceBean>> processMyChoiceBean(String resultStr) {
        return parse(null, resultStr, list(MyChoiceBean.class));
    }

    public static ResponseData<NewsDetailBean> processNewsDetailInfo(Context context, String resultStr) {
        return parse(context, resultStr, NewsDetailBean.class);
    }

    public static ResponseData<NormalReportInfo> processNormalReportInfo(Context context, String resultStr) {
        return parse(context, resultStr, NormalReportInfo.class);
    }

    public static ResponseData<OrderCount> processOrderCount(Context context, String resultStr) {
        return parse(context, resultStr, OrderCount.class);
    }

    public static ResponseData<OssBean> processOssBean(String resultStr) {
        return parse(null, resultStr, OssBean.class);
    }

    public static ResponseData<PackDetail> processPackDetail(Context context, String resultStr) {
        return parse(context, resultStr, PackDetail.class);
    }

    public static ResponseData<SearchPackData> processPackSearchData(Context context, String resultStr) {
        return parse(context, resultStr, SearchPackData.class);
    }

    public static ResponseData<ProvinceCityCountry> processProvinceCityData(Context context, String resultStr) {
        return parse(context, resultStr, ProvinceCityCountry.class);
    }

    public static ResponseData<List<ProvinceBean>> processProvinceData(Context context, String resultStr) {
        return parse(context, resultStr, list(ProvinceBean.class));
    }

    public static ResponseData<List<PublishModelBean>> processPublishModelBean(String resultStr) {
        return parse(null, resultStr, list(PublishModelBean.class));
    }

    public static ResponseData<RateBean> processRateBean(Context context, String resultStr) {
        return parse(context, resultStr, RateBean.class);
    }

    /**
     * datainfo comes back as text: a number such as 5 gives "5", and an object gives its JSON
     * text.
     */
    public static ResponseData<String> processRechargeBean(String resultStr) {
        return parse(null, resultStr, String.class);
    }

    public static ResponseData<RechargeInfoBean> processRechargeInfoBean(String resultStr) {
        return parse(null, resultStr, RechargeInfoBean.class);
    }

    public static ResponseData<List<ReportOpenPriceItem>> processReportOpenPriceListData(String resultStr) {
        return parse(null, resultStr, list(ReportOpenPriceItem.class));
    }

    public static ResponseData<ReturnDetailItem> processReturnDetailItem(Context context, String resultStr) {
        return parse(context, resultStr, ReturnDetailItem.class);
    }

    public static ResponseData<RewardBean> processRewardDetail(Context context, String resultStr) {
        return parse(context, resultStr, RewardBean.class);
    }

    public static ResponseData<SaleOrderDetail> processSaleOrderDetail(Context context, String resultStr) {
        return parse(context, resultStr, SaleOrderDetail.class);
    }

    public static ResponseData<List<OrderListItem>> processSaleOrderList(Context context, String resultStr) {
        return parse(context, resultStr, list(OrderListItem.class));
    }

    public static ResponseData<List<JointSaleReturnReportBean>> processSaleReturnReportList(Context context, String resultStr) {
        return parse(context, resultStr, list(JointSaleReturnReportBean.class));
    }

    public static ResponseData<SelfSaleJudgeDetailBean> processSelfSaleJudgeDetail(String resultStr) {
        return parse(null, resultStr, SelfSaleJudgeDetailBean.class);
    }

    public static ResponseData<List<SelfSaleJudgeBean>> processSelfSaleJudgeListBean(String resultStr) {
        return parse(null, resultStr, list(SelfSaleJudgeBean.class));
    }

    /** Packs {packid, packname, list} as rows: each pack's header row, then a row per goods. */
    public static ResponseData<List<ShopCarItemHead>> processShopCarInfoList(Context context, String resultStr) {
        // Each pack is kept as a JsonObject so its fields can be read one by one. An element that
        // is not an object fails the parse, giving errcode -1 and an empty list.
        ResponseData<List<JsonObject>> packs = parse(context, resultStr, list(JsonObject.class));
        ResponseData<List<ShopCarItemHead>> data = new ResponseData<>();
        // pagecount is not carried over, so it reads 0 on this result.
        data.setErrcode(packs.getErrcode());
        data.setErrmsg(packs.getErrmsg());
        List<ShopCarItemHead> rows = new ArrayList<>();
        // The list type guarantees a non-null list, so a failed parse only means the loop adds
        // nothing.
        for (JsonObject p : packs.getDatainfo()) {
            ShopCarItemHead head = new ShopCarItemHead(true, "");
            // GSON returns null for a missing key, and a numeric packid is read as its text.
            head.setPackid(GSON.fromJson(p.get("packid"), String.class));
            head.setPackname(GSON.fromJson(p.get("packname"), String.class));
            List<ShopCarInfo.ListBean> goods = GSON.fromJson(p.get("list"), list(ShopCarInfo.ListBean.class));
            // A missing list becomes empty, so the pack still gets a header row with no goods rows
            // after it.
            head.setSubShopCarList(goods == null ? new ArrayList<>() : goods);
            rows.add(head);
            // Goods rows follow their header. A pack of 3 goods gives header, goods 0, goods 1,
            // goods 2, with only goods 2 marked last.
            for (int i = 0; i < head.getSubShopCarList().size(); i++) {
                ShopCarItemHead row = new ShopCarItemHead(head.getSubShopCarList().get(i));
                // Each goods row carries the same packid as its header.
                row.setPackid(head.getPackid());
                row.setSubItemLast(i == head.getSubShopCarList().size() - 1);
                rows.add(row);
            }
        }
        data.setDatainfo(rows);
        return data;
    }

    /**
     * Reads the nested ExpresslistBean rows straight from datainfo, not the AddressExpressInfo
     * that processAddressExpress reads.
     */
    public static ResponseData<List<AddressExpressInfo.ExpresslistBean>> processShopExpressBean(String resultStr) {
        return parse(null, resultStr, list(AddressExpressInfo.ExpresslistBean.class));
    }

    public static ResponseData<List<ShopListBean>> processShopListData(String resultStr) {
        return parse(null, resultStr, list(ShopListBean.class));
    }

    public static ResponseData<List<StorePackListInfo>> processStorePackListData(String resultStr) {
        return parse(null, resultStr, list(StorePackListInfo.class));
    }

    public static ResponseData<SummaryBean> processSummaryBean(String resultStr) {
        return parse(null, resultStr, SummaryBean.class);
    }

    public static ResponseData<BigTeamBean> processTeamInfo(Context context, String resultStr) {
        return parse(context, resultStr, BigTeamBean.class);
    }

    public static ResponseData<ThirdStarBean> processThirdStars(String resultStr) {
        return parse(null, resultStr, ThirdStarBean.class);
    }

    /**
     * TimeBean's time is a string, so a number sent there comes back as its text.
     */
    public static ResponseData<TimeBean> processTimeInfo(Context context, String resultStr) {
        return parse(context, resultStr, TimeBean.class);
    }

    /**
     * Only parses; keeping the user is done by AppContext.saveUserInfo.
     */
    public static ResponseData<UserInfo> processUserInfo(Context context, String resultStr) {
        return parse(context, resultStr, UserInfo.class);
    }

    public static ResponseData<UserMarginBean> processUserMarginBean(Context context, String resultStr) {
        return parse(context, resultStr, UserMarginBean.class);
    }

    /**
     * usertype goes through NUMBER, and checked stays false unless sent.
     */
    public static ResponseData<List<UserTypeBean>> processUserTypeBean(String resultStr) {
        return parse(null, resultStr, list(UserTypeBean.class));
    }

    /**
     * number and total go through NUMBER; the string fields take numbers or booleans as their
     * text.
     */
    public static ResponseData<VideoCheckBean> processVideoCheckBean(String resultStr) {
        return parse(null, resultStr, VideoCheckBean.class);
    }

    /**
     * Toasts on a parse failure, like every method here that takes a Context.
     */
    public static ResponseData<WithdrawCheckInfo> processWithdrawCheckInfo(Context context, String resultStr) {
        return parse(context, resultStr, WithdrawCheckInfo.class);
    }
}
