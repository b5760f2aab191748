/*
 * Central list of server endpoints for the rider app: base URLs for the production and test hosts,
 * relative API paths, and a few absolute page URLs. BASE_URL is fixed to the production host. Some
 * getters join BASE_URL and a path into a full URL. Most getters return only the bare relative
 * path, so the caller has to add the host. getUpdateUrl joins its path to IMAGE_URL instead. The
 * class holds only constants and stateless static methods, so no call order matters.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.utils;

public class ZURL   {
    /**
     * Each status token's value is its own name, so a caller can compare it with equals against
     * the same literal.
     */
    public static final String     SUCCESS    = "SUCCESS";//成功
    public static final String     TIMEOUT    = "TIMEOUT";//网络超时
    public static final String     LOGINERROE    = "LOGINERROE";//错误
    public static final String     SP_SHOP    = "anhour";//保存xml 名称

    //真正服务器
    public static final String CONNSTANT_NOW_FORMAL_URL="https://delivery.rider-app.example";

    //测试服务器
    public static final String CONNSTANT_TEST_FORMAL_URL="https://test170.rider-app.example";

    /**
     * The _URL hosts end in a slash and the paths below have no leading slash, so plain
     * concatenation gives a well-formed URL. The _FORMAL_URL hosts have no trailing slash and need
     * one added before a path.
     */
    public static final String CONNSTANT_NOW_URL="https://delivery.rider-app.example/";//正式版

      public static final String CONNSTANT_TEST_URL="https://testdelivery.rider-app.example/";//测试版

   public static final String CONNSTANT_TEST_URL1="http://203.0.113.170:83/";//内网服务

    /**
     * This is a compile-time constant, so javac inlines its value into other classes. Moving the
     * app to the test host means changing this assignment and recompiling everything that reads
     * it.
     */
    public static final String BASE_URL = CONNSTANT_NOW_URL;

    /**
     * Unlike BASE_URL, this value has no trailing slash, so a caller must insert one before
     * appending a relative path.
     */
    public static final String FORMAL_URL = CONNSTANT_NOW_FORMAL_URL;

    /**
     * This is a separate host from BASE_URL. Within this class only getUpdateUrl joins paths to
     * it.
     */
    public static final String IMAGE_URL = "https://rider-app.example/";

    /**
     * Unlike most paths here, this one has no trailing "?", so a caller adding a query string must
     * supply the "?" itself.
     */
    public static final String CONSTANT_ADD_LOGISTICS = "app/index/addLogistics";// 物流第三方添加到境内接口
    /**
     * Both policy constants are complete URLs, meant to be used as they are and not joined to
     * BASE_URL.
     */
    public static final String CONSTANT_PRIVACY_POLICY = "https://yun.rider-app.example/purchase-app/html/privacyAgreement_Hours.html ";// 用户隐私协议
    public static final String CONSTANT_USER_PRIVACY_POLICY = "https://rider-app.example/shopmanager/app_ys.html";// 非支付宝用户隐私协议


    /**
     * This returns CONNSTANT_NOW_URL directly, not BASE_URL. The two hold the same value now, but
     * changing BASE_URL will not change what this returns.
     */
    public static String getBaseUrl(){
        return CONNSTANT_NOW_URL;//正式版
    }


    /**
     * 密码登录
     */
    public static final String PASSWORD_LOGIN = "app/passwordLogin?";
    /**
     * The base ends in "/" and the path ends in "?", so the caller appends only key=value pairs
     * joined by "&".
     */
    public static String getPasswordLogin(){
        return BASE_URL+PASSWORD_LOGIN;
    }


    /**
     * 获取验证码
     * 接口：app/getMobileValidateCode?mobile=
     */
    public static final String OBTAIN_CODE = "app/getMobileValidateCode?";
    /**
     * Per the doc comment, the caller appends the mobile number as "mobile=" after the returned
     * "?".
     */
    public static String getObtainCode(){
        return BASE_URL+OBTAIN_CODE;
    }


    /**
     * 验证码登录
     */
    public static final String CODE_LOGIN = "app/phoneLogin?";
    public static String getCodeLogin(){
        return BASE_URL+CODE_LOGIN;
    }

    /**
     * 找回密码
     * 接口：app/resetPassword?
     */
    public static final String RESET_PASSWORD = "app/resetPassword?";//找回密码
    public static String getResetPassword(){
        return BASE_URL+RESET_PASSWORD;
    }


    /**
     * 安骑士个人中心
     */
    public static final String PERSON_CENTER = "app/my/myIndexInfo?";//安骑士个人中心
    /**
     * This returns only the relative path with no host, so the caller must prefix a base URL
     * before making a request.
     */
    public static String getPersonCenter(){
        return PERSON_CENTER;
    }


    /**
     * 安骑士注册
     * 接口：app/register?account=&password=&idcardNo=
     */
    public static final String TO_REGISTER = "app/register?";
    public static String getToRegister(){
        return BASE_URL+TO_REGISTER;
    }

    /**
     * 修改密码
     */
    public static final String UPDATE_PASSWORD = "app/my/updatePassword?";

    /**
     * 修改头像
     */
    public static final String UPDATE_HEADER = "app/my/updateHeadImg?";
    /**
     * As with getPersonCenter, this is a bare relative path without BASE_URL.
     */
    public static String getUpdateHeader(){
        return UPDATE_HEADER;
    }
    /**
     * 用户账号明细
     * 接口：	app/my/getRiderAccountDetailList?keyId=&pageSize=5&pageNum=1
     */
    public static final String ACCOUNT_LIST = "app/my/getRiderAccountDetailList?";
    /**
     * This is a bare path. Paging parameters such as keyId, pageSize and pageNum are appended by
     * the caller.
     */
    public static String getAccountList(){
        return ACCOUNT_LIST;
    }

    /**
     * 联系方式
     */
    public static final String FEEDBACK = "app/my/addFeedback?";
    /**
     * This is a bare path, left for the caller to join to a host.
     */
    public static String getFEEDBACK(){
        return FEEDBACK;
    }


    /**
     * This is the same path as UPDATE_APP but without the trailing "?". It is private and read
     * only by getUpdateUrl.
     */
    private static final String LOOK_FRESH = "shopmanager/app/shop/updateAppCheck.do";
    public static final String UPDATE_APP = "shopmanager/app/shop/updateAppCheck.do?";

    /**
     * This joins the path to IMAGE_URL, not BASE_URL, so the update check goes to a different host
     * from the app API.
     */
    public static String getUpdateUrl(){
        return IMAGE_URL+LOOK_FRESH;
    }

    /**
     * 向云服务申请token认证
     */
    public final static String YUN_TOOKEN  =  "app/aliReal/getRealPersionToken.do?";

    /**
     * 通知服务器
     */
    public final static String YUN_SUCCESS  =  "app/aliReal/completionOfCertification.do?";

    /**
     * 获取抢单列表
     * 接口：	app/index/pendingOrderList?location=xxx,xxx&selectType=1&pageNum=1&pageSize=5&distance=20&city=2108&district=206
     */
    public final static String JIEDAN_LIST  =  "app/index/pendingOrderList?";

    /**
     * 上下线
     */
    public final static String JIEDAN_STATE  =  "app/index/updateIsOrder?";

    /**
     * 查询配送中的订单列表
     * 接口：	app/index/deliveryOrderList?pageNum=1&pageSize=5&currenPrice=
     */
    public final static String DELIVERY_ORDER  =  "app/index/deliveryOrderList?";

    /**
     * 获取自己配送中订单明细
     * 接口：	app/my/getDeliveryRider?orderNo=4400003868632017082217375087
     */
    public final static String ORDER_DETAIL  =  "app/my/getDeliveryRider?";

    /**
     * 抢单
     * 接口：	app/index/robbing?orderNo=4400003892812017082215132563&deliveryRiderId=
     */
    public final static String ROBBING  =  "app/index/robbing?";

    /**
     * 搜索我的运单列表
     * 接口：app/my/getMyDeliveryList?keyId=&pageSize=5&pageNum=1
     */
    public final static String ORDER_LIST  =  "app/my/getMyDeliveryList?";

    /**
     * 我的钱包
     * 接口：	app/my/getRiderAccountInfo?
     */
    public final static String MY_WALLET  =  "app/my/getRiderAccountInfo?";

    /**
     * 保证金明细
     * 接口：app/auth/getRiderBondList?keyId=&pageSize=5&pageNum=1
     */
    public final static String DEPOSIT_LIST  =  "app/auth/getRiderBondList?";

    /**
     * 获取我的保证金余额
     * 接口：	app/auth/getRiderBondBalance?
     */
    public final static String margin_balance = "app/auth/getRiderBondBalance?";

    /**
     * 保证金充值
     * 接口：	app/auth/bondRecharge?bond=6.0
     */
    public final static String DEPOSIT_TOPUP  =  "app/auth/bondRecharge?";

    /**
     * 我的受罚订单列表
     * 接口：	app/my/getMyPunishDeliveryList?keyId=&pageSize=5&pageNum=1
     */
    public final static String MY_TICKET  =  "app/my/getMyPunishDeliveryList?";

    /**
     * 受罚订单申诉
     * 接口：	app/my/punishAppeal?
     */
    public final static String TICKET_APPEAL  =  "app/my/punishAppeal?";

    /**
     * 等级特权列表
     * 接口：	app/auth/getRiderLevelList?
     */
    public final static String LEVEL_PRIVILEGE  =  "app/auth/getRiderLevelList?";

    /**
     * 获取我的关联店铺
     * 接口：	app/auth/getRiderShopList?
     */
    public final static String RELATED_BUSINESSES  =  "app/auth/getRiderShopList?";

    /**
     * 添加屏蔽商家
     * 接口：	app/auth/addRiderShop?shopId=5386
     */
    public final static String ADD_SHOP  =  "app/auth/addRiderShop?";

    /**
     * ADD_BUSINESSES, RELATED_BUSINESSES and SHIELDING_BUSINESSMAN all hold the same path, so
     * their three getters return identical strings.
     */
    public final static String ADD_BUSINESSES  =  "app/auth/getRiderShopList?";

    /**
     * 删除屏蔽商家
     * 接口：	app/auth/deleteRiderShop?shopId=15154
     */
    public final static String DELETE_BUSINESSES  =  "app/auth/deleteRiderShop?";


    /**
     * 获取我的屏蔽商家列表
     * 接口：	app/auth/getRiderShopList?
     *
     */

    public final static String SHIELDING_BUSINESSMAN  =  "app/auth/getRiderShopList?";

    /**
     * 获取信用积分列表
     * 接口：	app/auth/getRiderCreditScoreList?pageSize=10&pageNum=1
     */

    public final static String CLEAR_CREDIT  =  "app/auth/getRiderCreditScoreList?";

    /**
     * 提现设置
     * 接口：	app/my/getSettingWithdraw?
     *
     */

    public final static String TIXIAN_SET  =  "app/my/getSettingWithdraw?";

    /**
     * 提现
     * 接口：	app/my/addWithdraw?amount=2.00&bankId=
     */

    public final static String SUBMIT_TIXIAN  =  "app/my/addWithdraw?";

    /**
     * 更换店铺状态
     *接口：	app/auth/updateRiderShopStatus?shopId=5573&status=1
     *
     */
    public final static String SHOP_STATUS  =  "app/auth/updateRiderShopStatus?";

    /**
     * 认证中心
     *接口：	app/auth/myAuthInfo?realName=张三&idCardNo=123456&riderLevelId=3
     *
     */
    public final static String RENZHNEG_CENTER  =  "app/auth/myAuthInfo?";

    /**
     * 消息中心
     *接口：	app/index/getRiderNewList?newType=2
     *
     */
    public final static String WALLET_RULE = "app/my/getAccountRule?";  //钱包规则菜单
    /**
     * This constant and WALLET_RULE are described only by their trailing comments. The
     * message-centre doc comment above WALLET_RULE describes PRIDER_MESSAGE below.
     */
    public final static String EVALUATION_FEN  =  "app/my/getTotalScore?";  //获取个人评价分数

    /**
     * The newType query parameter, for example newType=2, is appended by the caller.
     */
    public final static String PRIDER_MESSAGE  =  "app/index/getRiderNewList?";

    /**
     * 修改手机号
     *接口：	app/my/updatePhone?oldPhone=手机号&mobile=新手机号
     *
     */
    public final static String INTIE_PHONE  =  "app/my/updatePhone?";

    /**
     * 获取待接单列表
     *接口：	app/index/queryRiderDeliveyList?numOrderByKey=&amountOrderByKey=1&distanceOrderByKey=&estimateTimeByKey=&page=1&pageSize=5&status=1&location=0,0&city=611
     *
     *
     * 接口：	app/index/queryRiderDeliveyList?numOrderByKey=&amountOrderByKey=&
     * distanceOrderByKey=1&estimateTimeByKey=&page=1&pageSize=5&status=1&location=0,0&city=611
     *
     */
    public final static String NEW_ORDER_LIST  =  "app/index/queryRiderDeliveyList?";

    /**
     * 评价列表
     *接口：	app/my/getRiderCommentList?
     *
     */
    public final static String EVALUATION_LIST  =  "app/my/getRiderCommentList?";

    /**
     * 统侧路线接口
     */

    public final static String LINE_PLANNING  =  "app/index/linePlanning?";

    /**
     * 新的优化版 统侧路线接口
     */

    public final static String NEW_LINE_PLANNING  =  "app/index/newLinePlanning?";

    /**
     * 待提货单据列表
     */
    public final static String PICKUP_ORDER  =  "app/index/pickupOrderList?";

    /**
     *获取待提货订单详情接口：	app/index/pendingOrder?orderNo=4400003868632017082217375087
     */
    public final static String MY_SINGLE_DETAIL  =  "app/index/pendingOrder?";

    /**
     *修改骑手配送状态接口：app/index/updateRiderDeliver?orderNo=4400003860162017082214093164&type=3（小于1，配送到提货，2配送到送货，3提货完成，4送货完成）
     */
    public final static String UPDATE_RIDER  =  "app/index/updateRiderDeliver?";

    /**
     * 消息详情：	app/index/getRiderNew?riderNewId=
     */
    public final static String RIDER_DETAIL  =  "app/index/getRiderNew?";

    /**
     *退还保证金接口：	app/auth/returnBondToAccount?
     */
    public final static String REFUND_BZJ  =  "app/auth/returnBondToAccount?";

    /**
     *银行列表：	app/my/getBankList?
     */
    public final static String BANK_LIST  =  "app/my/getBankList?";

    /**
     * 退出登录接口：	app/loginOut?
     */
    public final static String LOGIN_OUT  =  "app/loginOut?";


    /**
     * 协议列表接口：	app/my/getAgreeMentList?
     */
    public final static String AGRMENT_XIEYI  =  "app/my/getAgreeMentList?";

    /**
     * 是否新认证接口：	app/index/getIsAuthNewsCount?
     */
    public final static String IS_AUTH_NEWSCOUNT  =  "app/index/getIsAuthNewsCount?";

    /**
     * 接口：	app/my/getRuleList?
     */
    public final static String JIANGFA  =  "app/my/getRuleList?";


    /**
     * /查询附近的商家
     *接口：	app/auth/queryRiderNearbyShopList?location=xxx,xxx&cityNo=xxxx&distance=xxx
     */
    public final static String QUERY_RIDER_NEAR_BY_SHOPLIST  =  "app/auth/queryRiderNearbyShopList?";

    /**注册协议接口
     *注册协议接口
     */
    public final static String REGISTER_AGREEMENT  =  "static/h5/register.html";


    /**
     *配送中的那个接口
     *app/index/shopRiderDeliveryList?
     */
    public final static String PEI_ORDERLIST  =  "app/index/shopRiderDeliveryList?";


    /**
     * From here down, each getter returns a bare relative path except getRenzhnegCenter, which
     * prefixes BASE_URL.
     */
    public static String getSubmitTixian() {
        return SUBMIT_TIXIAN;
    }

    public static String getTixianSet() {
        return TIXIAN_SET;

    }

    public static String getClearCredit() {
        return CLEAR_CREDIT;
    }

    public static String getShieldingBusinessman() {
        return SHIELDING_BUSINESSMAN;
    }

    public static String getDeleteBusinesses() {
        return DELETE_BUSINESSES;
    }

    public static String getAddBusinesses() {
        return ADD_BUSINESSES;
    }

    public static String getRelatedBusinesses() {
        return RELATED_BUSINESSES;
    }

    public static String getLevelPrivilege() {
        return LEVEL_PRIVILEGE;
    }

    public static String getTicketAppeal() {
        return TICKET_APPEAL;
    }

    public static String getMyTicket() {
        return MY_TICKET;
    }

    public static String getDepositTopup() {
        return DEPOSIT_TOPUP;
    }

    public static String getMyWallet() {
        return MY_WALLET;
    }

    public static String getOrderList() {
        return ORDER_LIST;
    }

    public static String getOrderDetail() {
        return ORDER_DETAIL;
    }
    public static String getEvaluationFen(){
        return EVALUATION_FEN;
    }

    /**
     * This returns the bond-balance path, so the caller appends nothing but the host.
     */
    public static String getMargin_balance() {
        return margin_balance;
    }

    public static String getDepositList() {
        return DEPOSIT_LIST;
    }

    public static String getEvaluationList() {
        return EVALUATION_LIST;
    }

    public static String getIntiePhone() {

        return INTIE_PHONE;
    }

    public static String getRenzhnegCenter() {

        // Per the doc comment, the caller appends realName, idCardNo and riderLevelId after the
        // returned "?".
        return BASE_URL+RENZHNEG_CENTER;
    }

}
