/*
 * Collects the server base address, a protocol page address and the relative paths of the app's
 * HTTP API endpoints as static strings. No path starts with a slash and DOMAIN ends with one, so
 * appending a path to DOMAIN gives exactly one separator: DOMAIN plus "user/profile" ends in
 * "api/user/profile". WALLET_RECHARGE and ORDER_PAY hold the same value "pay", so they name the
 * same endpoint. APP_UPDATE_VERSION is the only path with its own "v2/" segment below the shared
 * base.
 */
package com.zenviren.network.net;

/**
 * All members are static fields, so callers read them through the class and need no instance. The
 * final String fields are compile-time constants that the Java compiler copies into each class
 * that uses them, so after changing one, those callers must be recompiled as well as this class.
 */
public class UrlConstants {

    /**
     * Unlike the endpoint paths it is not final, so it can be reassigned while the app runs, for
     * example to point at another server. Because it is not a compile-time constant, callers read
     * its current value each time, and only addresses built after a change use the new base. It
     * must keep its trailing slash, or appending a path such as "user/profile" would run the last
     * segment of the base into the path with no separator.
     */
    public static  String DOMAIN = "https://api.app.example/api/";

    /**
     * Also non-final, and a complete address on its own rather than a path under DOMAIN, so
     * changing DOMAIN does not move it; it has to be reassigned separately.
     */
    public static  String PROTOCOL_LINK = "https://app.example/clause.html";        // 注册协议


    //wechat pay wx appId
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    //    auth注册
    public static final String AUTH = "auth/register";
    //    发送验证码
    public static final String FORGET_PASS_CAPTCHA = "captcha/send";
    //    验证码登陆
    public static final String CAPTCHA_LOGIN = "auth/register/captcha";
    //          验证验证码
    public static final String CHECK_CAPTCHA = "captcha/check_code";
    //    重置密码
    public static final String RESET = "captcha/resetPwd";
    //    发送验证码
    public static final String CAPTCHA = "captcha/register";
    // 验证是否注册
    public static final String USER_IS_REG = "captcha/check";
    // 七牛回调
    public static final String QINIU_CALLBACK = "callback/qiniu";

    // 用户个人信息
    public static final String Profile = "user/profile";
    //  修改个人信息
    public static final String Update_Profile = "user/update_profile";
    //   更新职业信息
    public static final String Profession_Update = "user/profession/update";
    //   职业信息
    public static final String Profession_Show = "user/profession/show";
    //    服务信息
    public static final String Service = "user/service";
    //    更新服务信息
    public static final String Service_Update = "user/service/update";
    //    创建服务信息
    public static final String Service_Create = "user/service/create";
    //    访客列表
    public static final String Visitor_List = "visitor/list";
    //    职业列表
    public static final String PROFESSION_LIST = "user/profession/list";
    //    添加关注用户
    public static final String Follow = "user/follow";
    //    取消关注用户
    public static final String UNFollow = "user/unfollow";
    //    他人职业信息
    public static final String User_Profession = "user/profession";
    //    公开服务类型列表
    public static final String SERVIVE_LIST = "user/service/list";
    //    关注列表
    public static final String Follow_List = "user/follow/list";
    //    举报接口
    public static final String USER_REPORT = "user/report";
    //    身份认证 - 视频认证
    public static final String VERITY_VIDEO = "user/verify/video";
    //    拉黑
    public static final String USER_BLACK = "user/black";
    //    用户发布订单数限制
    public static final String ORDER_PUSH_NUM = "order/push_num";
    //    钱包明细
    public static final String WALLET_DETAIL = "wallet/detail";
    //    钱包充值
    public static final String WALLET_RECHARGE = "pay";
    //    余额
    public static final String USER_BALANCE = "wallet/balance";
    //    发布订单
    public static final String ORDER_ISSUE = "order/issue";
    //    充值列表
    public static final String CHARGE_LIST = "wallet/subject_list";
    //    支付宝提现
    public static final String USER_WITHDRAW = "wallet/withdraw";
    //    订单支付
    public static final String ORDER_PAY = "pay";
    //    抢单列表
    public static final String ORDER_GRAB_LIST = "order/list";
    //    订单剩余时长及在线用户人数
    public static final String ORDER_INDEX_STATUS = "order/status";
    //    抢单
    public static final String ORDER_GRAB = "order/grab";
    //    退还保证金
    public static final String ORDER_INDEX_CANCEL = "order/cancel";
    //    支付保证金
    public static final String ORDER_INDEX_PAY = "order/pay";
    //    用户订单
    public static final String ORDER_LIST = "user/order_list";
    //    查看报名
    public static final String ORDER_SIGNUP = "order/sign_up";
    //    一对一接受订单
    public static final String ORDER_OneToOneAccept = "order/oneToOneAccept";
    //    订单尾款支付
    public static final String ORDER_REMAIN_PAY = "order/oneToOne";
    //    取消订单
    public static final String ORDER_CANCEL = "order/oneToOneCancel";
    //    确认订单
    public static final String ORDER_CONFIRM = "order/oneToOneConfirm";
    //    选择用户完成
    public static final String choose_user_com = "order/choose_user_com";
    //    拒绝服务接口
    public static final String ONE_TO_ONE_REJECT = "order/oneToOneReject";
    //    获取最新设置的拉黑的列表
    public static final String USER_BLACK_list = "user/blacklist";
    //    群详情
    public static final String GROUP_DETAILE = "coming/group_detail";
    //    发红包
    public static final String GROUP_SEND_RED_PACKET = "coming/send_red_packet";
    //    抢红包
    public static final String GROUP_GRAB_RED_PACKET = "coming/grab_red_packet";
    //    消息总数
    public static final String MESSAGE_TOTAL = "message/total";
    //      拉黑众筹状态查询
    public static final String USER_ISBLACKVIP = "user/is_black_vip";
    //      用户申请拉黑众筹
    public static final String USER_APPLY_BLACKVIP = "user/apply_black_vip";
    //     查看当前城市用户数量
    public static final String JIADAO_CITY_NUM = "coming/city";
    //     查看当前城市用户列表
    public static final String JIADAO_USER_LIST = "coming/user_list";
    //      检测用户是否被拉黑
    public static final String IS_USER_BLACK = "user/black_check";

    //   自选城市列表
    public static final String CITY_LIST = "mall/city/list";

    //    商城列表
    public static final String MALL_LIST = "mall/user/list";
    //商城详情
    public static final String MALL_USER_DETAIL = "mall/detail";
    //    推荐列表
    public static final String MALL_REC = "mall/rec/list";

    //绑定支付宝
    public static final String BIND_ALIPAY = "wallet/bind_alipay";

    //删除认证图片
    public static final String JOB_IMG_DELETE = "user/verify/del";

    //    图片列表
    public static final String PHOTO_LIST = "user/profile/photo_list";

    //    app更新
    public static final String APP_UPDATE_VERSION = "v2/check/version";

    //    通知开关
    public static final String SET_NOTIFY = "user/set_notify";

    //    通知开关状态
    public static final String IS_NOTIFY = "user/is_notify";

    //    拉黑众筹记录状态
    public static final String VIP_STATUS = "user/vip_status";

    //    看有无进行中的订单
    public static final String has_waiting_order = "user/has_waiting_order";

    //    看有无审核通过的职业信息
    public static final String has_pass_profession = "user/has_pass_profession";

    //   购买VIP列表
    public static final String BUY_VIP_LIST = "wallet/buy_vip_list";

       //app config
    public static final String CONFIG_APP = "app/conf";

    //红包状态
    public static final String RED_PACKET_STATUS = "coming/click_red_packet";

    //    用户消息列表
    public static final String MESSAGE_LIST = "message/list";
    // 删除消息
    public static final String MESSAGE_DELETE = "message/del";

    //    订单评论
    public static final String comment_pub = "comment/pub";

    //    评论
    public static final String COMMENT_LIST = "comment/list";

}
