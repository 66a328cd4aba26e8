/*
 * Holds the server addresses the app calls, as string constants: one base for the API, three bases
 * for web pages, route pieces for those pages, and one full API address per endpoint, made by
 * adding a relative path to the base. The API base comes from the system property
 * goomasales.baseURL when it is set, and from a built-in default when it is not. Each derived
 * constant is computed once, in declaration order, while the class is being initialised. The
 * property must therefore be set before anything first touches this class. Assigning baseURL
 * afterwards changes only that field, not the endpoint constants already built from it.
 */
package sales.guma.yx.goomasales.net;

import java.io.Serializable;

/**
 * Implements Serializable, yet every field is static, and Java serialization skips statics. A
 * serialized instance therefore carries none of these values, and a deserialized one sees whatever
 * the receiving process initialised.
 */
public class URLs implements Serializable {

    /**
     * System.getProperty returns the second argument when the property is absent. The default ends
     * with a slash, and every relative path below starts without one, so a base supplied through
     * the property needs the same trailing slash; otherwise LOGIN would run the host straight into
     * user/login. This field must stay above its users: Java rejects a simple-name read of a
     * static field before its declaration, and a qualified read at that point would see null.
     */
    public static String baseURL = System.getProperty("goomasales.baseURL", "https://api.app.example/");
    /**
     * Ends with a question mark, so anything appended becomes query text after the Home/Index
     * route rather than a further path segment. It is not final, so code may replace it at run
     * time, and later reads see the new value.
     */
    public static String h5BaseUrl = "https://m.app.example/Home/Index/?";
    /**
     * Has the same trailing question mark as h5BaseUrl but sits at the site root. Appended text is
     * again a query string, just without the Home/Index route in front.
     */
    public static String h5BaseUrl2 = "https://m.app.example/?";
    /**
     * Ends with neither a slash nor a question mark, while each route piece below starts with a
     * slash. Joining this base with one of them therefore gives exactly one separator, for example
     * this base followed by /Recharge/Recharge.
     */
    public static String h5BaseUrl3 = "https://m.app.example";
    /**
     * Public and non-final like the bases above, so it can be assigned at start-up. Nothing in
     * this class reads it.
     */
    public static String APP_KEY = "YOUR_APP_KEY";
    /**
     * Starts as false, and nothing in this class reads or changes it. An assignment affects only
     * code that reads the field afterwards.
     */
    public static boolean APP_HUAWEI = false;                                                           // 是否要上华为渠道


    //************************************************H5 ***************************************************
    //客服
    public static final String H5_SERVICE = "/Message/Service";
    /**
     * Already a complete http address with its own query, unlike the route pieces around it.
     * Prefixing it with any H5 base from this class would repeat a scheme and host.
     */
    public static final String CUSTOMER_SERVICE_PAGE = "http://service.app.example/KeFu.html?v=3";
    //代收确权路由，H5回跳参数
    public static final String H52UserCertified = "gumamas://toopenuser";
    //代收签合同路由，H5回调app参数
    public static final String H52SignContract = "gumamas://tocirtifitation";
    //合并采购包
    public static final String H5BID_LIST_PAGE = "/Bidd/Bidd_list?fromtype=app";
    //采购包详情
    public static final String NORMAL_BID_DETAIL = "/Bidd/Index?fromtype=app&packid=";
    //采购包详情
    public static final String UNIFIED_DETAIL = "/Unified/Index?fromtype=app&packid=";
    //审价历史
    public static final String UNIFIED_HISTORY_DETAIL = "/Unified/UnifiedModelList?fromtype=app&packid=";
    /**
     * This and the other literal-only strings are compile-time constants, so javac copies their
     * text into each class that uses them. Editing one means recompiling those callers too, and
     * reading one from another class does not start this class's initialisation. The string ends
     * in packtype=, so the value goes straight after it: appending 2 gives
     * /Unified/UnifiedList?packtype=2.
     */
    public static final String UNIFIED_LIST_MORE = "/Unified/UnifiedList?packtype=";

    /**
     * 反馈详情
     */
    public static final String FEEDBACK_DETAIL = "/Help/FeedbackDetails?id=";


    //充值路由
    public static final String RECHARGE = "/Recharge/Recharge";
    /**
     * Shares the /Recharge/ prefix with RECHARGE but has no query, so a first parameter has to be
     * added after a question mark, not an ampersand.
     */
    public static final String RECHARGE_WITHDRAW = "/Recharge/GainsWithdraw";
    //提现记录路由
    public static final String RECHARGE_WITHDRAW_LIST = "/Recharge/GainsRechargeList?fromtype=app";
    //交易流水路由
    public static final String TRANSACTION_FLOW = "/Recharge/WithdrawList";
    //余额提现
    public static final String RECHARGE_WITHDRAW_BALANCE = "/onePay/Withdrawals";
    //意见反馈
    public static final String SET_FEEDBACK = "/Help/Feedback?fromtype=app";
    //跳转收银台
    public static final String ORDER_BUY = "/Order/Index";
    /**
     * A fixed route with no query and no trailing equals sign, so it is used whole rather than
     * completed with a value.
     */
    public static final String VISIT_PRIVATE_RULE = "/Activity2022/Llms_1781";
    /**
     * Same shape as VISIT_PRIVATE_RULE: an Activity2022 route with nothing to append.
     */
    public static final String H5_SET_RATE = "/Activity2022/Ch_1730";
    /**
     * A fixed form of COMMON_H5_CHANGE_URL: that prefix followed by 1 gives exactly this string.
     */
    public static final String H5_PACK_RULE_URL = "/Home/wxjump?tag=1";
    /**
     * Equals COMMON_H5_CHANGE_URL followed by 16, character for character.
     */
    public static final String H5_PACK_OFFERPRICE_SERVICE_URL = "/Home/wxjump?tag=16";
    /**
     * Equals COMMON_H5_CHANGE_URL followed by 15; only the tag number separates it from the line
     * above.
     */
    public static final String H5_PACK_OFFERPRICE_RULE_URL = "/Home/wxjump?tag=15";
    /**
     * The tag here is 0, so building the same route from COMMON_H5_CHANGE_URL requires appending
     * the digit 0, not leaving the value empty.
     */
    public static final String H5_SERVICE_URL = "/Home/wxjump?tag=0";
    /**
     * Open form of the tag routes above, ending in tag= so that only the number is appended.
     * Appending 16 produces the same text as H5_PACK_OFFERPRICE_SERVICE_URL.
     */
    public static final String COMMON_H5_CHANGE_URL = "/Home/wxjump?tag=";
    /**
     * An absolute https address on an outside host, so it must not be joined with any base from
     * this class.
     */
    public static final String TEAM_DESC = "https://mp.weixin.qq.com/s/sYNcxW7Y8oZHpYM31OuijA";
    /**
     * Already carries type=1 after the question mark, so any extra parameter joins with an
     * ampersand.
     */
    public static final String POP_JOIN_HELP = "/help/feedback?type=1";

    //登录接口
    public static final String LOGIN = baseURL + "user/login";
    /**
     * From LOGIN onward the constants read baseURL, which is not a constant expression, so their
     * values are not copied into callers at compile time. Callers read the field at run time, and
     * the first such read from another class starts this class's initialisation, which is when the
     * system property is looked up.
     */
    public static final String GET_USER_INFO = baseURL + "user/get";
    //修改密码
    public static final String UPDATE_LOGIN_PSW = baseURL + "user/password/update";
    /**
     * Shares user/signing/submit with SUBMIT_SIGN_CONTRACT further down; only the final segment,
     * idcard versus audit, separates the two endpoints.
     */
    public static final String APPLY_SIGN = baseURL + "user/signing/submit/idcard";  //代收成功签合同
    //版本更新
    public static final String VERSION_CHECKNEW = baseURL + "version/check/update";
    /**
     * Province and city data sit under user/address here, while GET_PROVICE further down uses
     * address/area/getlist. They are separate endpoints.
     */
    public static final String GET_PROVINCE_CITY_LIST = baseURL + "user/address/getprovincecitylist";
    public static final String ADD_OR_UPDATE_ADDR = baseURL + "user/address/addorupdate";
    public static final String GET_USER_ADDRESS = baseURL + "user/address/get";
    public static final String LOGINOUT = baseURL + "user/login/out";
    /**
     * Path is user/sms/code. GET_SMS_CODE later uses user/set/send/code, a different path, so the
     * two constants cannot stand in for each other.
     */
    public static final String SEND_SMS = baseURL + "user/sms/code";
    public static final String GET_PACK_LIST = baseURL + "bidding/pack/getlist";
    /**
     * Path is user/bank/list. GET_BANK_LIST a few lines down adds a v2 segment, and each constant
     * fixes one of the two paths.
     */
    public static final String GET_USER_BANK_LIST = baseURL + "user/bank/list";
    public static final String GET_USER_BANK = baseURL + "user/bank/get";
    public static final String GET_SERVER_TIME = baseURL + "public/times/get";
    public static final String GET_SALE_ORDER_LIST = baseURL + "order/getlist";
    public static final String GET_SALE_ORDER_DETAIL = baseURL + "order/detail/getlist";
    public static final String INVITE_SUBMIT = baseURL + "user/invite/submit";
    public static final String GET_BANK_LIST = baseURL + "user/v2/bank/list";
    /**
     * Uses the user/v2/cpcn prefix, which it shares with UPLOAD_USER_FILE, CPCN_V2_SUBMIT and the
     * other cpcn constants further down.
     */
    public static final String SUBMIT_BANKINFO = baseURL + "user/v2/cpcn/bank";
    public static final String SUBMIT_SIGN_CONTRACT = baseURL + "user/signing/submit/audit";
    public static final String GET_USER_USERTYPE = baseURL + "user/v2/usertype/get";
    public static final String VERIFY_ID_CARD = baseURL + "ocr/image/idcrad/submit";

    //设置资料开通存管
    public static final String UPLOAD_USER_FILE = baseURL + "user/v2/cpcn/upload/file";
    /**
     * DELETE_ORDER_ITEM and CANCEL_ORDER differ only in the shop segment: order/shop/cannel versus
     * order/cannel.
     */
    public static final String DELETE_ORDER_ITEM = baseURL + "order/shop/cannel";
    public static final String CANCEL_ORDER = baseURL + "order/cannel";
    /**
     * Sits under order/create with ACCUR_CREATE_ORDER, which ends in precision instead of batch.
     */
    public static final String BATCH_ADD = baseURL + "order/create/batch";
    public static final String GET_GOODS_LIST = baseURL + "goods/getlist";
    public static final String GET_GOOD_ITEM_DETAIL = baseURL + "goods/get";
    public static final String APPLY_RETURN_GOOD = baseURL + "goods/return/add";
    /**
     * Path is order/count/get. GET_ORDERS_COUNT2 near the end adds a new segment,
     * order/count/new/get, so the two reach separate endpoints.
     */
    public static final String GET_ORDER_COUNT = baseURL + "order/count/get";
    /**
     * Sits among the order constants, but its path is under pop/goods, the prefix of the POP block
     * further down.
     */
    public static final String GET_JOINT_ORDER_COUNT = baseURL + "pop/goods/statistics";
    /*************退货************/
    public static final String GET_RETURN_LIST = baseURL + "goods/return/getlist";
    /**
     * The goods/return prefix is shared by this constant, GET_RETURN_LIST, GET_RETURN_GOOD_DETAIL,
     * APPLY_RETURN_GOOD and BATCH_RETURN_GOODS near the end.
     */
    public static final String AUDIT_GOODS_RETURN = baseURL + "goods/return/audit";
    public static final String GET_RETURN_GOOD_DETAIL = baseURL + "goods/return/get";
    public static final String GET_BIDDING_TOTAL = baseURL + "bidding/sub/quote/get";
    /**
     * Carries v2 inside sale/order, while its neighbours GET_PACK_ORDER_DETAIL and
     * CLOSE_PACK_ORDER use sale/order without it.
     */
    public static final String GET_BUYER_LIST = baseURL + "sale/order/v2/pack/list";
    /**
     * The goods/streamed/set/price stem is reused by DIRECT_BATCH_SET_PRICE with batch added, and
     * SET_GOODS_PRICE_BATCH adds a leading v2 as well. CHANGE_PRICE drops the streamed segment
     * altogether.
     */
    public static final String SET_STREAM_PRICE = baseURL + "goods/streamed/set/price";
    public static final String GET_PACK_ORDER_DETAIL = baseURL + "sale/order/pack/detail";
    public static final String GET_PACK_ORDER_FEE = baseURL + "sale/order/nopay/fee";
    public static final String CLOSE_PACK_ORDER = baseURL + "sale/order/close";
    public static final String CONFIRM_BUY_RECEIPT = baseURL + "sale/order/pack/receipt";
    /**
     * Shares sale/order/refund with GET_REFUND_DETAIL next to it and with GET_REFUND_LIST,
     * CLOSE_REFUND_ORDER and AGREE_REFUND further down.
     */
    public static final String BUY_APPLY_REFUND = baseURL + "sale/order/refund/submit";
    public static final String GET_REFUND_DETAIL = baseURL + "sale/order/refund/detail";
    /**
     * Path is public/ad/list. GET_AD_ALLLIST near the end is public/ad/listall, a separate path
     * rather than a variant of this one.
     */
    public static final String GET_BANNER = baseURL + "public/ad/list";
    public static final String GET_TEAM = baseURL + "user/team/get";
    /**
     * Shares the ocr/image prefix and the final submit with VERIFY_ID_CARD; only the middle
     * segment differs.
     */
    public static final String VERIFY_IEMI_IMAGE = baseURL + "ocr/image/imei/submit";


    /**************
     * 精准报价
     *************/
    public static final String ACCUR_GET_INFO = baseURL + "spu/quoted/get";
    /**
     * A sibling of BATCH_ADD under order/create, ending in precision.
     */
    public static final String ACCUR_CREATE_ORDER = baseURL + "order/create/precision";
    /**
     * Uses address/area, with no user prefix, unlike the user/address constants.
     */
    public static final String GET_PROVICE = baseURL + "address/area/getlist";
    public static final String GET_RECEIVE_EXPRESS = baseURL + "ship/address/get";
    /**
     * The v2 segment comes first here, as v2/order/ship, unlike paths such as user/v2/bank/list
     * where it follows the first segment. A sibling endpoint must copy the position exactly.
     */
    public static final String DELIVER = baseURL + "v2/order/ship";
    public static final String GET_MESSAGE_TRADE_LIST = baseURL + "message/trans/list";
    public static final String READ_TRADE_MESSAGE = baseURL + "message/trans/read";
    /**
     * Shares message/trans with the list and single-read constants above; only the last segment
     * differs.
     */
    public static final String READ_ALL_TRADE_MESSAGE = baseURL + "message/trans/readall";
    /************存管提现*************/
    public static final String GET_BRANCH_BANK_LIST = baseURL + "bank/branch/list";
    /**
     * Sits under user/signing with APPLY_SIGN and SUBMIT_SIGN_CONTRACT, ending in bank/activation.
     */
    public static final String BIND_BANK_FIRST_SMS = baseURL + "user/signing/bank/activation";
    public static final String REGISTER = baseURL + "user/register";
    public static final String FIND_PSW = baseURL + "user/find/password";
    /**
     * Path is user/commission/get, in the commission family with GET_COMMISSION_LIST. The level
     * data is at GET_LEVEL_INFO, under user/level.
     */
    public static final String GET_LEVEL = baseURL + "user/commission/get";
    public static final String GET_LEVEL_INFO = baseURL + "user/level/get";
    public static final String GET_TEAM_INFO = baseURL + "user/team/list";
    public static final String GET_COMMISSION_LIST = baseURL + "user/commission/list";
    public static final String GET_USER_BALANCE = baseURL + "user/balance/get";
    /**
     * GET_ALL_ACCOUNT, GET_MONTH_ACCOUNT and GET_ACCOUNT_DETAIL end in commission sum, detail and
     * log/list. Their names and path endings differ, and the path text is what reaches the server.
     */
    public static final String GET_ALL_ACCOUNT = baseURL + "user/commission/sum";
    public static final String GET_MONTH_ACCOUNT = baseURL + "user/commission/detail";
    public static final String GET_ACCOUNT_DETAIL = baseURL + "user/commission/log/list";

    /**
     * Path is cpcn/bill/pay, with no user prefix, unlike the user/cpcn and user/v2/cpcn constants
     * elsewhere.
     */
    public static final String BILL_PAY = baseURL + "cpcn/bill/pay";
    public static final String POST_CHANNEL_ID = baseURL + "push/add";
    public static final String GET_REFUND_LIST = baseURL + "sale/order/refund/list";
    public static final String CLOSE_REFUND_ORDER = baseURL + "sale/order/refund/close";
    public static final String AGREE_REFUND = baseURL + "sale/order/refund/confirm";
    /************new acount*************/
    public static final String GET_BILL_DETAIL = baseURL + "user/wallet/bill/get";
    /**
     * Shares user/wallet/bill with GET_BILL_DETAIL above and SEND_BILL_2EMAIL and
     * GET_BILL_EXPORT_DATES near the end.
     */
    public static final String GET_BILL_LIST = baseURL + "user/wallet/bill/list";
    /**
     * GET_GOODS_INFO and GET_GOOGS_DETAIL point at sale/order/search and sale/order/detail;
     * neither path is under goods.
     */
    public static final String GET_GOODS_INFO = baseURL + "sale/order/search";
    public static final String GET_GOOGS_DETAIL = baseURL + "sale/order/detail";
    public static final String GET_NEWS_LIST = baseURL + "message/notice/list";
    public static final String GET_NEWS_DETAIL = baseURL + "message/notice/get";
    public static final String GET_BIDDING_INFO = baseURL + "bidding/pack/getinfo";
    public static final String UPDATE_AUTO_ORDER = baseURL + "user/autoquote/update";   //开启或者关闭自动下单
    /**
     * Path is sale/order/route/search, a child of the same sale/order prefix as GET_GOODS_INFO.
     */
    public static final String GET_MAIL_INFO = baseURL + "sale/order/route/search";
    /**
     * Path is goods/set/price, without the streamed segment that SET_STREAM_PRICE uses.
     */
    public static final String CHANGE_PRICE = baseURL + "goods/set/price";
    /*****************商品修改新接口*********************/
    public static final String GET_LEVEL_LIST = baseURL + "spu/levecode/getlist";
    /**
     * The spu constants here end in getlist; only GET_TEMPLATE ends in get.
     */
    public static final String GET_TYPE_LIST = baseURL + "spu/category/getlist";
    public static final String GET_BRAND_LIST = baseURL + "spu/brand/getlist";
    public static final String GET_MODEL_LIST = baseURL + "spu/model/getlist";
    public static final String GET_TEMPLATE = baseURL + "spu/template/get";
    /**
     * GET_FIXED_PRICE_LIST, GET_FIXED_PRICE_DETAIL and CHECK_FIXPRICE_NORMAL share
     * bidding/onebiteprice/item, and FIXPRICE_CREATE_ORDER takes the order branch of the same
     * prefix.
     */
    public static final String GET_FIXED_PRICE_LIST = baseURL + "bidding/onebiteprice/item/list";
    public static final String GET_FIXED_PRICE_DETAIL = baseURL + "bidding/onebiteprice/item/detail";
    // 报价列表
    public static final String BIDDING_RECORD_LIST = baseURL + "bidding/pack/quote/list";
    //报价历史
    public static final String BIDDING_HIS_RECORD_LIST = baseURL + "bidding/search/his/pack/List";
    //报价历史详情列表
    public static final String BIDDING_RECORD_HISTORY_List = baseURL + "bidding/pack/quote/his/detail";
    /**
     * Shares bidding/pack/quote with BIDDING_OFFER_PRICE and the list constant above.
     * BIDDING_OFFER_PRICE2 later submits to bidding/v2/report/submit instead.
     */
    public static final String BIDDING_RECORD_DETAIL = baseURL + "bidding/pack/quote/detail";
    public static final String BIDDING_OFFER_PRICE = baseURL + "bidding/pack/quote/submit";
    public static final String BIDDING_GOOGS_REPORT = baseURL + "bidding/pack/report/list";

    /**
     * Path is bidding/pack/detail. GET_PACK_HEAD_INFO and GET_BIDDING_INFO reach bidding/pack/get
     * and bidding/pack/getinfo, so there are three distinct endpoints on one prefix.
     */
    public static final String GET_PACK_DETAIL = baseURL + "bidding/pack/detail";
    /**********报价包搜索**********/
    public static final String GET_BIDDING_MATCHUP_LIST = baseURL + "bidding/matchup/list";
    //报价详情
    public static final String GET_BIDDING_MATCHUP_DETAIL = baseURL + "bidding/matchup/detail";
    public static final String CHECK_USER_REGISTER = baseURL + "user/register/check";
    public static final String CHECK_FIXPRICE_NORMAL = baseURL + "bidding/onebiteprice/item/check";
    public static final String FIXPRICE_CREATE_ORDER = baseURL + "bidding/onebiteprice/order/create";
    public static final String GET_SHOP_CAR_LIST = baseURL + "bidding/cart/list";
    public static final String GET_REFERENPRICE = baseURL + "goods/referenceprice/get";
    /**
     * SEARCH_BID_MODEL, GET_SKU_INFO and SEARCH_PACK_DATA share bidding/search. The history pair
     * GET_BIDDING_HISTORY_MODELFILTER and GET_BIDDING_HISTORY_SKUINFO insert his before the last
     * segment.
     */
    public static final String SEARCH_BID_MODEL = baseURL + "bidding/search/model";
    public static final String GET_SKU_INFO = baseURL + "bidding/search/sku";
    /***************搜索商品*********************/
    public static final String SEARCH_PACK_DATA = baseURL + "bidding/search/pack";
    public static final String GET_NOPAY_MONEY = baseURL + "user/nopay/get";
    //回收价格批量报价
    public static final String GET_RECYCLE_PRICE = baseURL + "recycle/quoted/get";
    /**
     * Shares the recycle prefix only with GET_RECYCLE_PRICE just above.
     */
    public static final String RECYCLE_PRICE_SALE = baseURL + "recycle/goods/sale";
    ////////////////////////////////////////////    POP     //////////////////////////////////////////
    public static final String GET_JOINT_CHECK_PRICE = baseURL + "pop/check/quote/price";
    /**
     * The pop/goods constants from here to SUBMIT_GOODS_DESC share one prefix, except
     * SUBMIT_JOINT_IMAGES, which begins with v2.
     */
    public static final String GET_JOINT_GOODS_LIST = baseURL + "pop/goods/list";
    public static final String JOINT_GOODS_SET_BATCH = baseURL + "pop/goods/price/set/batch";
    public static final String JOINT_GOODS_OBTAIN = baseURL + "pop/goods/obtained";
    public static final String JOINT_GOODS_LIST_DELETE = baseURL + "pop/goods/delete";
    public static final String GET_JOINT_GOODS_DETAIL = baseURL + "pop/goods/detail";
    public static final String GET_JOINT_CHECK_INFOR = baseURL + "pop/check/get";
    public static final String BIND_JOINT_GOOD_NUM = baseURL + "pop/check/bind/item";
    public static final String GET_JOINT_IMAGE_LIST = baseURL + "pop/goods/imgage/get";
    public static final String SET_JOINT_IMAGE_PRICE = baseURL + "pop/goods/price/set";
    public static final String POP_GOODS_YUFU_CHECK = baseURL + "pop/goods/yufu/check";
    public static final String SUBMIT_JOINT_IMAGES = baseURL + "v2/pop/goods/img/submit";
    public static final String SUBMIT_GOODS_DESC = baseURL + "pop/goods/submit";

    /**
     * Opens the pop/sale group. The ship branch holds detail, list, send and cancel, and the order
     * branch holds the cancel fee and the cancel itself.
     */
    public static final String GET_JOINT_SHIP_DETAIL = baseURL + "pop/sale/ship/detail";
    public static final String GET_JOINT_SHIP_LIST = baseURL + "pop/sale/ship/list";
    public static final String GET_JOINT_CANCEL_FEE = baseURL + "pop/sale/order/cancel/fee";
    public static final String JOINT_ORDER_CANCEL = baseURL + "pop/sale/order/cancel";
    public static final String APPOINTMENT_PICK_ORDER = baseURL + "pop/sale/ship/send";
    public static final String CANCEL_JOINT_SHIPPER_PICK = baseURL + "pop/sale/ship/cancel";
    /**
     * Uses pop/sale/pick, while CONFIRM_ITEM_PICK uses pop/sale/ship/pick, so the two do not share
     * a parent path.
     */
    public static final String GET_SCAN_ITEM_INFO = baseURL + "pop/sale/pick/detail";
    public static final String CONFIRM_ITEM_PICK = baseURL + "pop/sale/ship/pick";

    //pop退货
    public static final String GET_JOINT_TEMPLATE = baseURL + "sale/order/refund/spu/get";
    /**
     * Both this and the line above sit under sale/order/refund, not pop, although the heading
     * groups them with the POP return endpoints; the path text decides where a request goes.
     */
    public static final String JOINT_RETURN_QUOTE = baseURL + "sale/order/refund/quoted";
    /**
     * JOINT_RETURN_SUBMIT and JOINT_RETURN_MODEL_SUBMIT begin with v2, while the other
     * pop/buy/return constants do not.
     */
    public static final String JOINT_RETURN_SUBMIT = baseURL + "v2/pop/buy/return/submit";
    public static final String JOINT_RETURN_MODEL_SUBMIT = baseURL + "v2/pop/buy/return/model/submit";
    public static final String GET_JOINT_BUY_RETURN_LIST = baseURL + "pop/buy/return/list";
    public static final String GET_JOINT_RETURN_DETAIL = baseURL + "pop/buy/return/get";
    public static final String BUY_RETURN_GOOD_DELIEVERY = baseURL + "pop/buy/return/send";
    /**
     * BUY_AGREE_REFUND, APPOINTMENT_PICKUP_SEND, CHECK_BUY_RETURN_VIDEO and GET_POP_PICKUP_MAILS
     * further down extend the same pop/buy/return prefix.
     */
    public static final String BUY_RETURN_GOOD_CANCEL = baseURL + "pop/buy/return/close";
    //买家申诉
    public static final String BUY_RETURN_APPEAL_SUBMIT = baseURL + "pop/buy/return/appeal/submit";
    //卖家一方同意退货信息接口
    public static final String SALE_RETURN_GOOD_DETAIL = baseURL + "pop/sale/return/detail";
    /**
     * This seller-side appeal submit begins with v2, unlike SALE_RETURN_GOOD_DETAIL and
     * SALE_RETURN_CONFIRM around it.
     */
    public static final String SALE_RETURN_OBJECT_SUBMIT = baseURL + "v2/pop/sale/return/appeal/submit";
    public static final String SALE_RETURN_CONFIRM = baseURL + "pop/sale/return/confirm";
    //退货日志
    public static final String GET_SALE_RETURN_REPORT_LIST = baseURL + "pop/sale/return/log/list";
    //回收退货
    public static final String GET_SALE_RETURN_LIST = baseURL + "pop/sale/return/list";
    /**
     * Sits under pop/sale/return with the list and log constants, ending in statistics.
     */
    public static final String GET_JOINT_RETURN_STATIST = baseURL + "pop/sale/return/statistics";
    /**
     * GET_VIDEO_AUTH and DELETE_VIDEO share the video prefix and nothing else.
     */
    public static final String GET_VIDEO_AUTH = baseURL + "video/auth/get";
    public static final String DELETE_VIDEO = baseURL + "video/delete";
    public static final String GET_SMS_CODE = baseURL + "user/set/send/code";
    //添加埋点数据
    public static final String ADD_BURIED = baseURL + "buried/add";
    //卖家申诉判谁
    public static final String GET_SALE_APPEAL_CHECKLIST = baseURL + "goods/appeal/check/get";
    //提交卖家申诉
    public static final String COMMIT_SALE_APPEAL_ORDER = baseURL + "goods/appeal/order/submit";
    //卖家申诉查看

    public static final String SALE_APPEAL_ORDER_DETAIL = baseURL + "goods/appeal/order/get";

    //金鲤
    public static final String GET_JINLI_NUM = baseURL + "activity/2020/koi/get";
    //金鲤详情
    public static final String GET_JINLI_DETAIL = baseURL + "activity/2020/koi/detail";
    //今日金鲤
    public static final String GET_CURRENT_JINLI_NUM = baseURL + "activity/2020/koi/today/get";
    //更新用户品类或品牌
    public static final String UESR_BRAND_UPDATE = baseURL + "user/categoryorbrand/update";
    //提交反馈
    public static final String QUOTE_FEEDBACK_SUBMIT = baseURL + "quote/feedback/submit";

    //买家同意售后退款
    public static final String BUY_AGREE_REFUND = baseURL + "pop/buy/return/agree/refund";

    //重新签订合同
    public static final String RENEW_CONTRACT = baseURL + "user/signing/renew";

    //预约取件接口
    public static final String APPOINTMENT_PICKUP_SEND = baseURL + "pop/buy/return/pickup/send";

    //获取收款
    public static final String GET_CHARGE_COUNT = baseURL + "sale/order/wait/pay/sum";

    //卖家提交是否收费
    public static final String SALE_ORDER_RATE_SUBMIT = baseURL + "sale/order/rate/submit";
    /**
     * Reading counterpart of SALE_ORDER_RATE_SUBMIT on the same sale/order/rate path.
     */
    public static final String GET_SALE_ORDER_RATE = baseURL + "sale/order/rate/get";

    //获取收款单
    public static final String GET_PAY_BILL_SUM = baseURL + "pay/bill/sum";
    //售后提货
    public static final String BUY_AFTER_SALE_RETURN = baseURL + "pop/buy/return/agree/return";

    /**
     * Inserts user before send, which sets it apart from APPOINTMENT_PICK_ORDER at
     * pop/sale/ship/send.
     */
    public static final String POP_SALE_SELF_SHIPPER = baseURL + "pop/sale/ship/user/send";
    /**
     * Ends in address under pop/sale/ship, next to the self-send path above.
     */
    public static final String POP_SALE_SELF_GET_SHIPPER_INFO = baseURL + "pop/sale/ship/address";

    //获取商家保证金信息
    public static final String GET_USER_MARGIN = baseURL + "user/margin/get";
    //获取用户商家保证金额度
    public static final String GET_USER_MARGIN_QUOTA = baseURL + "user/margin/quota/get";
    //获取用户扣款明细
    public static final String GET_USER_MARGIN_DETAIL = baseURL + "user/margin/detail";

    //获取商家等级贡献度，
    public static final String GET_USER_LEVEL_INTEGRITY = baseURL + "pop/user/level/integrity/get";
    //获取单个物料商家诚信等级分
    public static final String GET_SELLER_LEVEL_INTEGRITY = baseURL + "pop/user/level/integrity/item/get";

    /**************历史模板**********************/
    public static final String GET_BIDDING_HISTORY_MODELFILTER = baseURL + "bidding/search/his/pack";  //型号过滤筛选
    public static final String GET_BIDDING_HISTORY_SKUINFO = baseURL + "bidding/search/his/sku";        //获取模板信息

    //获取商户邮寄列表
    public static final String GET_DIRECT_SHIPPER_ADDRESS = baseURL + "ship/address/list";
    //获取物料提货可用运费
    public static final String GET_MATERIALS_AMOUNT = baseURL + "materials/amount/get";
    //获取邮费金额
    public static final String GET_MATERIALS_FREIGHT_AMOUNT = baseURL + "materials/freight/amount/get";
    //物料订单列表
    public static final String GET_MATERIALS_ORDER_LIST = baseURL + "materials/order/list";
    //物料订单详情
    public static final String GET_MATERIALS_ORDER_DETAIL = baseURL + "materials/order/detail";
    //确认收货
    public static final String CONFIRM_MATERIALS_ORDER_RECEIPT = baseURL + "materials/order/confirm/receipt";
    //创建pop物料订单
    public static final String CREATE_MATERIALS_ORDER = baseURL + "materials/order/create";
    //创建物料C发订单
    public static final String CREATE_MATERIALS_ORDER_BILL = baseURL + "materials/order/bill";

    /**
     * COMMIT_KOI8 and GET_KOI8 share every segment but the last, which is submit in one and get in
     * the other.
     */
    public static final String COMMIT_KOI8 = baseURL + "activity/2020/8/koi/jieyu/submit";
    public static final String GET_KOI8 = baseURL + "activity/2020/8/koi/jieyu/get";

    //报告
    public static final String GET_BID_REPORT_DETAIL = baseURL + "bidding/v2/report/get";
    /**
     * GET_BID_REPORT_DETAIL, GET_BID_REPORT_ITEM_LIST, BIDDING_OFFER_PRICE2 and
     * GET_REPORT_OPENPRICE_LIST all live under bidding/v2/report.
     */
    public static final String GET_BID_REPORT_ITEM_LIST = baseURL + "bidding/v2/report/item/list";
    public static final String BIDDING_OFFER_PRICE2 = baseURL + "bidding/v2/report/submit";
    public static final String BIDDING_MATCHUP_PRICE = baseURL + "bidding/matchup/submit/quote";
    /**
     * The record lists come in pairs: bidding/v2 current and his quote lists, and bidding/item
     * current and his quote lists.
     */
    public static final String BIDDING_RECORD_NORMAL_LIST2 = baseURL + "bidding/v2/current/quote/list";
    public static final String BIDDING_RECORD_OPTIMIZATION_LIST2 = baseURL + "bidding/item/current/quote/list";
    public static final String BIDDING_RECORD_HISTORY_List2 = baseURL + "bidding/v2/his/quote/list";
    public static final String BIDDING_RECORD_OPTIMIZATION_HISTORY = baseURL + "bidding/item/his/quote/list";
    //同步商家保证金条款状态
    public static final String UPDATE_MARGIN_TC = baseURL + "user/margin/update";
    //用户存管激活
    public static final String CPCN_USER_ACTIVE = baseURL + "user/cpcn/activation";
    //验证是否实名信息
    public static final String CHECK_USER_IDCARD = baseURL + "user/v2/idcard/check";

    /*************************
     *          自动报价
     **********************************/
    public static final String SUBMIT_AUTO_QUOTE = baseURL + "auto/quote/submit";

    /**
     * This block hangs off auto/quote, except the matchup/order constants, which share their own
     * prefix.
     */
    public static final String GET_AUTO_BID_ADDED_LIST = baseURL + "auto/quote/model/list";                 //已报价型号列表
    public static final String GET_AUTO_SEARCH_MODEL_LIST = baseURL + "auto/quote/model/list/search";       //搜索型号列表
    public static final String AUTO_QUOTE_MODEL_SKU_LIST = baseURL + "auto/quote/model/sku/list";           //报价sku列表
    public static final String AUTO_QUOTE_MODEL_PROP_LIST = baseURL + "auto/quote/model/prop/list";        //报完内容详情
    public static final String AUTO_QUOTE_DETAIL = baseURL + "auto/quote/detail";   //新报价详情
    public static final String AUTO_BID_UPDATE_PRICE = baseURL + "auto/quote/update/price"; //更新报价价格
    public static final String AUTO_BID_UPDATE_STATUS = baseURL + "auto/quote/update/status"; //更新报价状态
    public static final String GET_AUTO_RECOMMEND_LIST = baseURL + "auto/quote/model/sku/recommend/list"; //智能报价推荐商品列表
    public static final String GET_AUTO_REFERPRICE = baseURL + "auto/quote/reference/price";       // 获取单个型号参考卖价
    /**
     * Path is auto/quote/model/update/status. AUTO_BID_UPDATE_STATUS is auto/quote/update/status,
     * so the model segment alone separates them.
     */
    public static final String AUTO_UPDATE_MODEL_STATUS = baseURL + "auto/quote/model/update/status";
    public static final String GET_MATCH_ORDER_LIST = baseURL + "matchup/order/list"; // 获取撮单列表
    public static final String GET_MATCH_ORDER_DETAIL = baseURL + "matchup/order/detail"; //获取撮单详情
    public static final String GET_MATCH_BRAND_MODEL_LIST = baseURL + "matchup/order/model/list"; //获取撮单列表头信息
    public static final String GET_MATCH_ORDER_AUDIT = baseURL + "matchup/order/audit"; //确认或者拒绝撮单
    public static final String AUTO_SYN_UPDATE_STATUS = baseURL + "auto/quote/syn/update"; //自助报价关闭自动开启

    /******************闪购**********************************************/
    public static final String GET_FLASH_BUY_MODEL_LIST = baseURL + "lightning/buy/model/search";
    /**
     * All the flash constants share lightning/buy, and each one differs only in the segments after
     * it.
     */
    public static final String GET_FLASH_BUY_LIST = baseURL + "lightning/buy/list";
    public static final String DELETE_FLASH_BUY_ITEM = baseURL + "lightning/buy/del";
    public static final String GET_FLASH_BUY_DETAIL = baseURL + "lightning/buy/detail";
    public static final String FLASH_BUY_CHECK = baseURL + "lightning/buy/check";
    public static final String FLASH_ADD_MODEL = baseURL + "lightning/buy/add";
    public static final String FLASH_GET_MODIFY_DETAIL = baseURL + "lightning/buy/props/detail";
    public static final String FLASH_UPDATE_MODIFY = baseURL + "lightning/buy/update";
    public static final String FLASH_GET_BID_NUM = baseURL + "lightning/buy/bidding/get";
    /**
     * The only flash constant with a syn segment.
     */
    public static final String FLASH_GET_7day = baseURL + "lightning/buy/syn/7day";

    /***********************退货**********************/
    //历史型号退货需要基本数据
    public static final String GET_BASE_GOODS_INFO = baseURL + "goods/return/info/get";
    //获取退货地址
    public static final String GET_RETURN_GOODS_ADDRESS = baseURL + "goods/return/address/get";
    //检测可反馈的报价是否存在
    public static final String CHECK_ABLE_FEEDBACK = baseURL + "quote/feedback/check";
    /**********************进阶版pop报价***********************/
    public static final String GET_NOSEND_INFO = baseURL + "pop/buy/return/nosend/model/get";
    /**
     * One of several bidding/pack endpoints spread through the class, ending in id/get.
     */
    public static final String GET_BEIJIAN_MATCH_PACKID = baseURL + "bidding/pack/id/get";
    public static final String GET_PACK_HEAD_INFO = baseURL + "bidding/pack/get";
    public static final String GET_ALL_MAIL_AREACODE = baseURL + "pop/sale/ship/mailid/get";
    public static final String GET_OPTIM_PACK_LIST = baseURL + "bidding/featured/pack/list";
    /**
     * buy/user/level and sale/user/level mirror each other: get and log/list exist on both, and
     * equity/set exists only on the buy side.
     */
    public static final String GET_BUY_USER_LEVEL = baseURL + "buy/user/level/get"; //获取当前采方诚信等级
    public static final String SET_BUY_USER_LEVEL_EQUITY = baseURL + "buy/user/level/equity/set"; //升级后申请开通商家
    public static final String GET_BUY_USER_LEVEL_LOG = baseURL + "buy/user/level/log/list"; //得分记录
    /**
     * Same path as SET_GOODS_PRICE_BATCH minus that constant's leading v2, so the two reach
     * separate endpoints.
     */
    public static final String DIRECT_BATCH_SET_PRICE = baseURL + "goods/streamed/set/price/batch";
    public static final String GET_SALE_LOG_LIST = baseURL + "sale/user/level/log/list";
    public static final String GET_SELL_USER_LEVEL = baseURL + "sale/user/level/get";

    /**
     * The isv constants split between isv/user for create and status and isv/goods for the list,
     * setting and obtained.
     */
    public static final String REGISTER_ISV = baseURL + "isv/user/create";
    public static final String GET_ISV_STATUS = baseURL + "isv/user/get";
    public static final String GET_ISV_LIST = baseURL + "isv/goods/list";
    public static final String ISV_GOODS_SET = baseURL + "isv/goods/set";
    public static final String ISV_GOODS_OBTAINED = baseURL + "isv/goods/obtained";

    /*************************************店铺*****************************************/
    public static final String GET_SHOP = baseURL + "shop/get";
    /**
     * The shop/application branch covers get, pay/get, add and reset, while shop/margin/pay and
     * shop/level/update sit beside it.
     */
    public static final String GET_SHOP_APPLICATION = baseURL + "shop/application/get";
    public static final String PAY_SHOP_MARGIN = baseURL + "shop/margin/pay";
    public static final String GET_SHOP_PAY_INFO = baseURL + "shop/application/pay/get";
    public static final String ADD_SHOP_APPLICATION = baseURL + "shop/application/add";
    public static final String RESET_SHOP_APPLICATION = baseURL + "shop/application/reset";
    public static final String UPDATE_SHOP_LEVEL = baseURL + "shop/level/update";
    public static final String UPDATE_SHOP_INFO = baseURL + "shop/update";
    public static final String GET_PRODUCE_LABELS_LIST = baseURL + "shop/product/labels/list";
    /**
     * The only shop/product constant that begins with v2.
     */
    public static final String ADD_SHOP_PRODUCT = baseURL + "v2/shop/product/add";
    public static final String GET_SHOP_PRODUCT_DETAIL = baseURL + "shop/product/get";
    public static final String OFF_SHELF_PRODUCT = baseURL + "shop/product/obtained";
    public static final String GET_PRODUCT_LIST = baseURL + "shop/product/list";
    public static final String GET_STORE_PRODUCT_NUM = baseURL + "shop/product/info";
    /**
     * Path is shop/bidding/shop/get, the single-item form next to GET_SHOP_LIST at
     * shop/bidding/shop/list.
     */
    public static final String GET_BID_SHOP = baseURL + "shop/bidding/shop/get";
    public static final String DELETE_PRODUCT_GOOD = baseURL + "shop/product/del";
    public static final String SEARCH_STORE_MODEL = baseURL + "shop/bidding/search/model";
    public static final String SEARCH_STORE_BRAND_MODEL = baseURL + "shop/bidding/search";
    public static final String GET_SHOP_BID_LIST = baseURL + "shop/bidding/list";
    public static final String GET_SHOP_LIST = baseURL + "shop/bidding/shop/list";
    public static final String GET_SHOP_BID_DETAIL = baseURL + "shop/bidding/get";
    /**
     * ADD_SHOP_BID_VIEWS and CANCEL_SHOP_BID_VIEWS differ only in add versus cancel after
     * shop/bidding/views.
     */
    public static final String ADD_SHOP_BID_VIEWS = baseURL + "shop/bidding/views/add";
    public static final String CANCEL_SHOP_BID_VIEWS = baseURL + "shop/bidding/views/cancel";

    /**
     * The shop/order/buy constants from here through CONFIRM_SHOP_BUY_ORDER and GET_SHOP_BUY_TOTAL
     * share one prefix.
     */
    public static final String CREATE_SHOP_ORDER_BUY = baseURL + "shop/order/buy/create";
    public static final String GET_SHOP_ORDER_BUY_INFO = baseURL + "shop/order/buy/pay/get";
    public static final String PAY_SHOP_ORDER_BUY = baseURL + "shop/order/buy/pay";
    /**
     * Sits among the shop constants but reaches bidding/v2/report/goods/list, next to the other
     * bidding/v2/report paths.
     */
    public static final String GET_REPORT_OPENPRICE_LIST = baseURL + "bidding/v2/report/goods/list";

    /**
     * Collections are split into product/list and shop/list under shop/collections.
     */
    public static final String GET_SHOP_COLLECT_GOODS_LIST = baseURL + "shop/collections/product/list";
    public static final String GET_SHOP_COLLECT_SHOP_LIST = baseURL + "shop/collections/shop/list";
    /**
     * A further child of the pop/buy/return prefix, ending in video/check.
     */
    public static final String CHECK_BUY_RETURN_VIDEO = baseURL + "pop/buy/return/video/check";

    public static final String GET_SHOP_BUY_ORDER_LIST = baseURL + "shop/order/buy/list";
    public static final String GET_SHOP_BUY_ORDER_DETAIL = baseURL + "shop/order/buy/detail";
    public static final String CANCEL_SHOP_ORDER = baseURL + "shop/order/buy/cancel";
    public static final String CONFIRM_SHOP_RECEIPT_ORDER = baseURL + "shop/order/buy/receipt";
    /**
     * Adds delay after receipt, making it a child path of CONFIRM_SHOP_RECEIPT_ORDER.
     */
    public static final String DELAY_SHOP_RECEIPT_ORDER = baseURL + "shop/order/buy/receipt/delay";
    public static final String CONFIRM_SHOP_BUY_ORDER = baseURL + "shop/order/buy/confirm";

    public static final String GET_SHOP_BUY_TOTAL = baseURL + "shop/order/buy/total";
    public static final String GET_SHOP_SALE_ORDER_LIST = baseURL + "shop/order/sale/list";
    public static final String GET_SHOP_SALE_ORDER_DETAIL = baseURL + "shop/order/sale/detail";
    /**
     * Path is im/user/token; it sits among the shop order constants but shares no prefix with
     * them.
     */
    public static final String GET_RONGYUN_TOKEN = baseURL + "im/user/token";
    public static final String CANCEL_SHOP_SALE_ORDER = baseURL + "shop/order/sale/cancel";
    public static final String GET_SHOP_SALE_TOTAL = baseURL + "shop/order/sale/total";
    public static final String SHOP_ORDER_SALE_SEND = baseURL + "shop/order/sale/send";
    public static final String GET_SHOP_EXPRESS_LIST = baseURL + "shop/express/list";
    /**
     * Ends in cancel/fee like GET_JOINT_CANCEL_FEE, but under shop/order/sale rather than
     * pop/sale/order.
     */
    public static final String GET_SHOP_CANCEL_FEE = baseURL + "shop/order/sale/cancel/fee";

    /**
     * The shop/return constants split into buy and sale branches, and the appeal sits directly
     * under shop/return.
     */
    public static final String GET_COMBINE_SALE_RETURN_LIST = baseURL + "shop/return/sale/list";
    public static final String COMBINE_BUY_APPLY_RETURN = baseURL + "shop/return/buy/add";
    public static final String GET_COMBINE_BUY_RETURN_LIST = baseURL + "shop/return/buy/list";
    public static final String GET_COMBINE_BUY_AFTER_SALE_DETAIL = baseURL + "shop/return/buy/get";
    public static final String GET_COMBINE_SALE_AFTER_SALE_DETAIL = baseURL + "shop/return/sale/get";
    public static final String COMBINE_SALE_AUDIT_RETURN = baseURL + "shop/return/sale/audit";
    public static final String COMBINE_SALE_RETURN_RECEIPT = baseURL + "shop/return/sale/receipt";
    /**
     * Holds the same path text as APPLY_COMBINE_APPEAL below.
     */
    public static final String COMBINE_SALE_RETURN_APPEAL_ADD = baseURL + "shop/return/appeal/add";
    public static final String COMBINE_SALE_RETURN_SEND = baseURL + "shop/return/sale/send";
    public static final String COMBINE_BUY_RETURN = baseURL + "shop/return/buy/send";
    public static final String CLOSE_COMBINE_BUY_RETURN = baseURL + "shop/return/buy/close";
    /**
     * Holds the same path text as COMBINE_SALE_RETURN_APPEAL_ADD, so both names reach one
     * endpoint. Each value is built by concatenation during initialisation, so the two are
     * separate String objects, and comparing them needs equals rather than ==.
     */
    public static final String APPLY_COMBINE_APPEAL = baseURL + "shop/return/appeal/add";
    public static final String COMBINE_SEARCH_PRODUCT = baseURL + "shop/product/search";
    /****************************存管升级************************************/
    public static final String CPCN_V2_SUBMIT = baseURL + "user/v2/cpcn/submit";
    /**
     * Path is user/v2/cpcn/activation. CPCN_USER_ACTIVE earlier uses user/cpcn/activation without
     * v2.
     */
    public static final String CPCN_V2_SMS_CODE = baseURL + "user/v2/cpcn/activation";
    public static final String CPCP_V2_OPPEN_ACCOUNT = baseURL + "user/v2/cpcn/open/account";
    public static final String CPCN_V2_UNBIND_BANK = baseURL + "user/v2/cpcn/unbank";
    public static final String GET_V2_USER_RECHARGE = baseURL + "user/v2/recharge/get";
    public static final String SUBMMIT_V2_USER_RECHARGE = baseURL + "user/v2/recharge/submit";
    /**
     * GET_SALE_ORDER_V2_LIST and GET_SALE_ORDER_V2_RECEIPT share sale/order/v2 with the mail and
     * model constants below.
     */
    public static final String GET_SALE_ORDER_V2_LIST = baseURL + "sale/order/v2/list";
    public static final String GET_SALE_ORDER_V2_RECEIPT = baseURL + "sale/order/v2/receipt";
    public static final String CHECK_POP_IMEI = baseURL + "pop/goods/imei/check";

    /**
     * The mail branch has list, receipt/confirm and pack/list under sale/order/v2/mail.
     */
    public static final String GET_SALE_ORDER_MAIL_LIST = baseURL + "sale/order/v2/mail/list";
    public static final String CONFIRM_SALE_ORDER_MAIL_RECEIPT = baseURL + "sale/order/v2/mail/receipt/confirm";
    public static final String GET_SALE_ORDER_MAIL_PACK_LIST = baseURL + "sale/order/v2/mail/pack/list";
    public static final String GET_SALE_ORDER_MODEL_LIST = baseURL + "sale/order/v2/model/list";
    /**
     * Adds list, default get and set, id get and pickup/addorupdate to the older user/address get
     * and addorupdate paths above.
     */
    public static final String GET_USER_ADDRESS_LIST = baseURL + "user/address/list";
    public static final String GET_USER_DEFAULT_ADDRESS = baseURL + "user/address/default/get";
    public static final String SET_USER_DEFAULT_ADDRESS = baseURL + "user/address/default/set";
    public static final String GET_USER_ID_ADDRESS = baseURL + "user/address/id/get";
    public static final String UPDATE_USER_PICKUP_ADDRESS = baseURL + "user/address/pickup/addorupdate";
    /**
     * Path is oss/sign/get, unrelated by prefix to any other constant here.
     */
    public static final String GET_OSS_SIGN = baseURL + "oss/sign/get";

    //b2c//////////
    public static final String GET_B2C_PURODER_SEARCH = baseURL + "b2c/puroder/search";
    /**
     * The b2c/puroder constants cover search, list, get and create, and a shop branch with add,
     * update, list, del, create and number.
     */
    public static final String GET_B2C_PURODER_LIST = baseURL + "b2c/puroder/list";
    public static final String GET_B2C_PURODER_DETAIL = baseURL + "b2c/puroder/get";
    public static final String CREATE_B2C_PURODER = baseURL + "b2c/puroder/create";
    public static final String ADD_B2C_PURODER_SHOP = baseURL + "b2c/puroder/shop/add";
    public static final String UPDATE_B2C_PURODER_SHOP = baseURL + "b2c/puroder/shop/update";
    public static final String GET_B2C_PURODER_SHOP_LIST = baseURL + "b2c/puroder/shop/list";
    public static final String DETELE_B2C_PURODER_SHOP = baseURL + "b2c/puroder/shop/del";
    public static final String CREATE_B2C_PURODER_SHOP = baseURL + "b2c/puroder/shop/create";
    public static final String GET_B2C_PURODER_SHOP_NUMBER = baseURL + "b2c/puroder/shop/number";
    /**
     * Uses b2c/item rather than b2c/puroder, and CREATE_B2C_ITEM_ORDER below ends in affirm.
     */
    public static final String GET_B2C_ITEM_PRICE = baseURL + "b2c/item/price/get";
    public static final String CREATE_B2C_ITEM_ORDER = baseURL + "b2c/item/affirm";


    //其他
    public static final String GET_QX_GET = baseURL + "shop/qx/get";

    /***********************新的批量采购接口************************/
    public static final String GET_BIDDING_SEARCH_LIST = baseURL + "v2/bidding/search/list";
    /**
     * The v2/bidding/search constants cover list, submit, update/name and del.
     */
    public static final String SUBMIT_BIDDING_SEARCH = baseURL + "v2/bidding/search/submit";
    public static final String UPDATE_BIDDING_SEARCH_NAME = baseURL + "v2/bidding/search/update/name";
    public static final String DELETE_BIDDING_SEARCH = baseURL + "v2/bidding/search/del";
    /***********************批量账单合并************************/
    public static final String GET_USER_BILL_SUMMARY = baseURL + "v2/user/bill/summary";

    /***********************批量设置报价************************/
    public static final String SET_GOODS_PRICE_BATCH = baseURL + "v2/goods/streamed/set/price/batch";
    /**
     * Path is v2/goods/price/batch/search, not under goods/streamed like SET_GOODS_PRICE_BATCH
     * just above.
     */
    public static final String SEARCH_GOODS_PRICE_BATCH = baseURL + "v2/goods/price/batch/search";
    public static final String SET_POP_GOODS_PRICE_BATCH = baseURL + "v2/pop/goods/price/set/batch";
    /**
     * Path is hot/model/list, with no prefix shared with the batch constants around it.
     */
    public static final String GET_HOT_MODEL_LIST = baseURL + "hot/model/list";
    //回收退货添加新接口
    public static final String GET_GOODS_RETURN_DEDUCT_AMOUNT = baseURL + "goods/return/deduct/amount/get";
    //回收退货仲裁
    public static final String GET_SALE_RETURN_JUDGE_LIST = baseURL + "pop/sale/return/judge/list";
    /**
     * The judge pair has list and get under pop/sale/return/judge.
     */
    public static final String GET_SALE_RETURN_JUDGE_DETAIL = baseURL + "pop/sale/return/judge/get";
    //获取独家非包商品
    public static final String GET_EXCLUSIVE_PACK_INFO = baseURL + "bidding/pack/exclusive/get";

    //获取精品采购物品列表信息
    public static final String GET_GOODTHINGS_DETAIL_LIST = baseURL + "bidding/v3/pack/detail/list";
    //创建精品商城商品订单
    public static final String PAY_GOODTHINGS_ORDER = baseURL + "bidding/v3/create/order";
    //获取采购商品报告
    public static final String GOODTHINGS_REPORT = baseURL + "bidding/v3/pack/detail/get";
    //检查是否开通精品商城，未上架的检查和已上架的商品检查
    public static final String CHECK_GOOD_THINGS_JOIN = baseURL + "goods/choice/check";


    /***********************微回收**********************************/
    public static final String SET_MICRO_POP_PRICE = baseURL + "wei/pop/goods/price/set";
    /**
     * SET_MICRO_POP_PRICE is under wei/pop/goods. The rest of this block shares
     * wei/bidding/bargain, split into buy and sale branches.
     */
    public static final String GET_MICRO_POP_PRICE = baseURL + "wei/bidding/bargain/get";
    public static final String SUBMIT_MICRO_POP_PRICE = baseURL + "wei/bidding/bargain/submit";
    public static final String GET_MICRO_POP_PRICE_RECORD_LIST = baseURL + "wei/bidding/bargain/buy/list";
    public static final String CANCEL_MICRO_POP_PRICE = baseURL + "wei/bidding/bargain/buy/cancel";
    public static final String GET_MICRO_POP_PRICE_LIST = baseURL + "wei/bidding/bargain/sale/list";
    public static final String CONFIRM_MICRO_POP_PRICE = baseURL + "wei/bidding/bargain/sale/success";
    public static final String SEARCH_MICRO_POP_PRICE_BUY = baseURL + "wei/bidding/bargain/buy/search";
    /**
     * SEARCH_MICRO_POP_PRICE_BUY and SEARCH_MICRO_POP_PRICE_SALE differ only in the buy or sale
     * segment before search.
     */
    public static final String SEARCH_MICRO_POP_PRICE_SALE = baseURL + "wei/bidding/bargain/sale/search";
    //注销账号保留
    public static final String USER_DISABLE = baseURL + "user/v2/login/disable";
    //延迟收款
    public static final String GET_DELAY_ORDER_FEE = baseURL + "sale/order/v2/delay/fee";
    /**
     * Same sale/order/v2/delay stem as GET_DELAY_ORDER_FEE, without the fee segment.
     */
    public static final String PAY_DELAY_ORDER = baseURL + "sale/order/v2/delay";
    //获取商户三方跳转接口
    public static final String GET_THIRDSTARS = baseURL + "user/v2/getthirdstars";
    /**
     * Ends in pickup/mails, while APPOINTMENT_PICKUP_SEND on the same pop/buy/return prefix ends
     * in pickup/send.
     */
    public static final String GET_POP_PICKUP_MAILS = baseURL + "pop/buy/return/pickup/mails";
    //////////////////////////////////////////////////////////店铺C端加商户端///////////////////////////////////////////////////
    public static final String GET_SHOP_ITEM_MARGIN = baseURL + "shop/item/margin/get";
    /**
     * The shop/item constants from here to OBTAINED_SHOP_ITEM cover margin, add, image, reference,
     * amount, list and get.
     */
    public static final String SUBMIT_SHOP_ITEM_MARGIN = baseURL + "shop/item/margin/submit";
    public static final String ADD_ITEM_SHOP = baseURL + "shop/item/add";
    public static final String GET_SHOP_IMAGE_ITEM = baseURL + "shop/item/image/get";
    public static final String FINISH_IMAGE_ITEM = baseURL + "shop/item/image/finish";
    public static final String SUBMIT_IMAGE_ITEM = baseURL + "shop/item/image/submit";
    public static final String GET_SHOP_REFERENCE = baseURL + "shop/item/reference/get";
    public static final String SET_SHOP_PRICE = baseURL + "shop/item/amount/set";
    public static final String GET_SHOP_ITEM_LIST = baseURL + "shop/item/list";
    public static final String GET_SHOP_ITEM = baseURL + "shop/item/get";
    /**
     * The shop/bidding/matchup paths here and below share one prefix, while the current and his
     * quote lists take the shop/bidding/item branch.
     */
    public static final String GET_SHOP_PACK_LIST = baseURL + "shop/bidding/matchup/list";
    public static final String SUBMIT_SHOP_QUOTE = baseURL + "shop/bidding/matchup/submit/quote";
    public static final String GET_SHOP_REPORT_DETAIL = baseURL + "shop/bidding/matchup/detail";
    public static final String GET_SHOP_CURRENT_QUOTE = baseURL + "shop/bidding/item/current/quote/list";
    public static final String GET_SHOP_HISTORY_QUOTE = baseURL + "shop/bidding/item/his/quote/list";
    public static final String OBTAINED_SHOP_ITEM = baseURL + "shop/item/obtained";

    public static final String GET_C_PRODUCT_ORDER = baseURL + "shop/order/product/get";
    public static final String GET_SHOP_REASONLIST = baseURL + "shop/return/buy/reasonlist";
    public static final String GET_MATCHUP_QUOTES = baseURL + "shop/bidding/matchup/quotes";
    public static final String SET_C_MATCHUP_PRICE = baseURL + "shop/bidding/matchup/setprice";
    public static final String GET_VIP_PACK_TAG = baseURL + "bidding/pack/vip/tag/get";
    /**
     * Uses cusmatchup in place of matchup, so it is a separate path from GET_MATCHUP_QUOTES.
     */
    public static final String GET_CUS_MATCHUP_QUOTES = baseURL + "shop/bidding/cusmatchup/quotes";
    public static final String SUBMIT_CUSMATCHUP = baseURL + "shop/bidding/cusmatchup/submit";
    /**
     * A further child of pop/sale/return, ending in dealsecondsale.
     */
    public static final String DEAL_SECOND_SALE = baseURL + "pop/sale/return/dealsecondsale";
    /**
     * Sits directly under user with a single segment, like UPDATE_IS_TREATY further down.
     */
    public static final String UPDATE_MATCHUP_STATUS = baseURL + "user/updateismatchup";

    //////////////////////////////////////////////////////////////////精品方案///////////////////////////////////////////////////////
    public static final String GET_V4_PACK_INFO = baseURL + "bidding/v4/pack/get";
    /**
     * The v4 constants share bidding/v4. ADD_V4_CART and the MAKE_MATCH_SHOPPING constants use a
     * card segment, so those share bidding/v4/card.
     */
    public static final String GET_V4_PACK_LIST = baseURL + "bidding/v4/goods/list";
    public static final String GET_V4_PACK_DETAIL = baseURL + "bidding/v4/goods/detail";
    public static final String ADD_V4_CART = baseURL + "bidding/v4/card/add";
    /**
     * Path is sale/return/id, under the same sale/return prefix as the after-sale constants below.
     */
    public static final String GET_SALE_RETURN_ID = baseURL + "sale/return/id";

    //-------------------------make match shopping card-----------------------------
    public static final String MAKE_MATCH_SHOPPING_CARD_LIST = baseURL + "bidding/v4/card/list";
    public static final String MAKE_MATCH_SHOPPING_CARD_DELETE = baseURL + "bidding/v4/card/del";
    public static final String UPDATE_IS_TREATY = baseURL + "user/updateistreaty";
    public static final String MAKE_MATCH_SHOPPING_CREATE_ORDER = baseURL + "bidding/v4/create/order";

    /**
     * Opens the sale/return family: add, then the buyer list and detail, close, pickupsend,
     * maillist, address and mailsend.
     */
    public static final String ADD_V4_AFTER_SALE = baseURL + "sale/return/add";
    public static final String GET_MM_BUY_RETURN_LIST = baseURL + "sale/return/buyer/list";
    public static final String GET_MM_BUY_RETURN_DETAIL = baseURL + "sale/return/buyer/detail";
    public static final String CLOSE_MM_BUY_RETURN = baseURL + "sale/return/close";
    public static final String MM_BUY_PICKUPSEND = baseURL + "sale/return/pickupsend";
    public static final String MM_GET_MAILLIST = baseURL + "sale/return/maillist";
    public static final String MM_GET_RETURN_ADDRESS = baseURL + "sale/return/address";
    public static final String MM_RETURN_MAILSEND = baseURL + "sale/return/mailsend";

    /**
     * The seller branch adds seller list and detail, receipt and cancel on the same sale/return
     * prefix.
     */
    public static final String GET_MM_SALE_RETURN_LIST = baseURL + "sale/return/seller/list";
    public static final String GET_MM_SALE_RETURN_DETAIL = baseURL + "sale/return/seller/detail";
    public static final String SALE_RETURN_RECEIPT = baseURL + "sale/return/receipt";
    public static final String MM_SALE_RETURN_CANCEL = baseURL + "sale/return/cancel";
    /**
     * Path is bidding/matchup/rangeprice, next to BIDDING_MATCHUP_PRICE at
     * bidding/matchup/submit/quote.
     */
    public static final String GET_BID_RANGEPRICE = baseURL + "bidding/matchup/rangeprice";
    /**
     * SEND_BILL_2EMAIL and GET_BILL_EXPORT_DATES extend user/wallet/bill with send and dates.
     */
    public static final String SEND_BILL_2EMAIL = baseURL + "user/wallet/bill/send";
    public static final String GET_BILL_EXPORT_DATES = baseURL + "user/wallet/bill/dates";
    /**
     * The dismantle constants cover add, list and handle under sale/return/dismantle.
     */
    public static final String APPLY_RETURN_DISMANTLE = baseURL + "sale/return/dismantle/add";
    public static final String GET_SALE_DISMANTLE_LIST = baseURL + "sale/return/dismantle/list";
    public static final String HANDLE_SALE_DISMANTLE = baseURL + "sale/return/dismantle/handle";
    public static final String HANDLE_SALE_RETURN = baseURL + "sale/return/handle";
    public static final String CHECK_WYT = baseURL + "sale/return/check";

    public static final String GET_MESSAGE_USER_COUNT = baseURL + "message/user/count";
    public static final String GET_AD_ALLLIST = baseURL + "public/ad/listall";
    /**
     * The contract constants cover get, url/get, init, and code send and verification.
     */
    public static final String GET_CONTRACT = baseURL + "contract/get";
    public static final String GET_CONTRACT_URL = baseURL + "contract/url/get";
    public static final String INIT_CONTRACT = baseURL + "contract/init";
    public static final String SEND_CONTRACT_CODE = baseURL + "contract/code/send";
    public static final String VERIFY_CONTRACT_CODE = baseURL + "contract/code/verification";

    /**
     * SALE_ORDER_SUCCESS and SALE_RETURN_SUCCESS both end in success, one under sale/order/v2 and
     * one under sale/return.
     */
    public static final String SALE_ORDER_SUCCESS = baseURL + "sale/order/v2/success";
    public static final String SALE_RETURN_SUCCESS = baseURL + "sale/return/success";

    /**
     * Path is goods/obtained. JOINT_GOODS_OBTAIN and ISV_GOODS_OBTAINED use pop/goods and
     * isv/goods for the same last segment.
     */
    public static final String SALE_OBTAINED_GOODS = baseURL + "goods/obtained";

    /**
     * Ends in mail/get under materials/freight, next to the freight amount path.
     */
    public static final String GET_MATERIALS_MAILS = baseURL + "materials/freight/mail/get";

    /**
     * Same path text as GET_MATERIALS_FREIGHT_AMOUNT. Changing one leaves the other where it was,
     * so both must be updated if that endpoint moves.
     */
    public static final String GET_MATERIALS_MAIL_AMOUNT = baseURL + "materials/freight/amount/get";

    /**
     * GET_INCOME_ORDER_LIST and GET_INCOME_ORDER_COUNT differ only in list versus count under
     * income/order.
     */
    public static final String GET_INCOME_ORDER_LIST = baseURL + "income/order/list";

    public static final String GET_INCOME_ORDER_COUNT = baseURL + "income/order/count";

    /**
     * Path is contract/cpcn/search, the only contract path with a cpcn segment.
     */
    public static final String SEARCH_CPCN_CONTRACT = baseURL + "contract/cpcn/search";

    /**
     * Adds replenish before the upload/file ending that UPLOAD_USER_FILE uses under user/v2/cpcn.
     */
    public static final String REPLENISH_UPLOAD_FILE = baseURL + "user/v2/cpcn/replenish/upload/file";

    /**
     * Path is goods/return/batch/add, next to APPLY_RETURN_GOOD at goods/return/add.
     */
    public static final String BATCH_RETURN_GOODS = baseURL + "goods/return/batch/add";

    /**
     * Inserts new into the path of GET_ORDER_COUNT, giving order/count/new/get.
     */
    public static final String GET_ORDERS_COUNT2 = baseURL + "order/count/new/get";

    /**
     * The v2 form of GET_RETURN_GOODS_ADDRESS: the same path with v2 in front.
     */
    public static final String GET_V2_RETURN_ADDRESS = baseURL + "v2/goods/return/address/get";

    /**
     * A further child of pop/goods, ending in item/check.
     */
    public static final String POP_GOODS_ITEM_CHECK = baseURL + "pop/goods/item/check";

    /**
     * Path is version/update/get, separate from VERSION_CHECKNEW at version/check/update.
     */
    public static final String GET_APP_VERSION_INFO = baseURL + "version/update/get";

    /**
     * Path is public/saas/ad/page/list, a separate branch from public/ad/list.
     */
    public static final String GET_SAAS_PAGE_LIST = baseURL + "public/saas/ad/page/list";

    /**
     * The last segment is get2, so the path differs from any path ending in get.
     */
    public static final String GET_USER_POP_INFO = baseURL + "user/pop/application/get2";

    /**
     * Sits under user/pop with GET_USER_POP_INFO, adding a ys/application/add branch.
     */
    public static final String APPLY_YS_ADD = baseURL + "user/pop/ys/application/add";

    /**
     * Path is bidding/level, with no action segment after it.
     */
    public static final String BID_LEVEL = baseURL + "bidding/level";
    /**
     * 检验实名认证
     */
    public static final String INIT_FACE_VERIFY = baseURL + "user/facever/init";
    /**
     * INIT_FACE_VERIFY and QUERY_FACE_VERIFY_INFO differ only in init versus query under
     * user/facever.
     */
    public static final String QUERY_FACE_VERIFY_INFO = baseURL + "user/facever/query";

    /**
     * 精品比价提示
     */
    public static final String BIDDING_MATCHUP_TIPS = baseURL + "bidding/matchup/quote/tips";

}
