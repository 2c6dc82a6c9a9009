/*
 * Declares the app's backend calls as a Retrofit interface, where each method maps one POST
 * endpoint, relative to the Retrofit base URL, to a typed reply. Callers pass request fields as a
 * string map that Retrofit encodes into the URL query string rather than the body. The one
 * exception takes a prebuilt RequestBody. Every reply is parsed into BaseResponse with the
 * endpoint's data type and returned as an RxJava 1 Observable, so the Retrofit instance creating
 * this interface needs an RxJava call adapter and a converter that can build BaseResponse. Calling
 * a method sends nothing; the request runs once per subscription.
 */
package com.zenviren.network.net;

import com.zenviren.network.response.data.AppConfigData;
import com.zenviren.network.response.data.BindAlipayData;
import com.zenviren.network.response.data.BlackListData;
import com.zenviren.network.response.data.CaptchaData;
import com.zenviren.network.response.data.CityData;
import com.zenviren.network.response.data.ComingCityData;
import com.zenviren.network.response.data.ComingUserListData;
import com.zenviren.network.response.data.CommentListData;
import com.zenviren.network.response.data.FollowerData;
import com.zenviren.network.response.data.GrabRedPacketData;
import com.zenviren.network.response.data.GroupDetailData;
import com.zenviren.network.response.data.IndexData;
import com.zenviren.network.response.data.MallRecUserData;
import com.zenviren.network.response.data.MessageData;
import com.zenviren.network.response.data.MessageNewData;
import com.zenviren.network.response.data.OrderGrabListData;
import com.zenviren.network.response.data.OrderListData;
import com.zenviren.network.response.data.PayData;
import com.zenviren.network.response.data.ProListData;
import com.zenviren.network.response.data.ProfessShowData;
import com.zenviren.network.response.data.RedPacketData;
import com.zenviren.network.response.data.SendRedPacketData;
import com.zenviren.network.response.data.ServiceInfoData;
import com.zenviren.network.response.data.ServiceListData;
import com.zenviren.network.response.data.SignUpListData;
import com.zenviren.network.response.data.SubjectListData;
import com.zenviren.network.response.data.UpdateAppData;
import com.zenviren.network.response.data.UserDetailData;
import com.zenviren.network.response.data.UserInfoData;
import com.zenviren.network.response.data.UserPictureData;
import com.zenviren.network.response.data.UserProfileData;
import com.zenviren.network.response.data.VerityVideoData;
import com.zenviren.network.response.data.VipListData;
import com.zenviren.network.response.data.VipStatusData;
import com.zenviren.network.response.data.VistorInfoData;
import com.zenviren.network.response.data.WaitingOrderData;
import com.zenviren.network.response.data.WalletDetailData;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Instances come from Retrofit.create, and the methods share no client-side state or required call
 * order. Retrofit rejects a null params map, or a map holding a null key or value, with
 * IllegalArgumentException, so leave absent fields out instead of mapping them to null. Keys and
 * values are URL-encoded automatically. walletRecharge and orderPay post to the same pay path with
 * the same reply type and differ only in the fields the caller sends. userProfession and
 * uploadQiniu declare a raw BaseResponse, so their data comes back untyped and must be cast by the
 * caller.
 */
public interface ApiService {

    /**
     * 获取首页用户列表
     */
    @POST("mall/user/list")
    Observable<BaseResponse<List<IndexData>>> getMallList(@QueryMap Map<String, String> params);

    /**
     * 获取城市列表
     */
    @POST("mall/city/list")
    Observable<BaseResponse<CityData>> getCityList(@QueryMap Map<String, String> params);


    /**
     * 获取推荐用户列表
     */
    @POST("mall/rec/list")
    Observable<BaseResponse<MallRecUserData>> getMallRecList(@QueryMap Map<String, String> params);

    /**
     * 获取用户详情
     */
    @POST("mall/detail")
    Observable<BaseResponse<UserDetailData>> getMallUserDetail(@QueryMap Map<String, String> params);

    /**
     * 获取用户资料
     */
    @POST("user/profile")
    Observable<BaseResponse<UserProfileData>> userProfile(@QueryMap Map<String, String> params);

    /**
     * 获取用户照片列表
     */
    @POST("user/profile/photo_list")
    Observable<BaseResponse<UserPictureData>> userPhotoList(@QueryMap Map<String, String> params);

    /**
     * 关注用户
     */
    @POST("user/follow")
    Observable<BaseResponse<Map>> userFollow(@QueryMap Map<String, String> params);

    /**
     * 取消关注
     */
    @POST("user/unfollow")
    Observable<BaseResponse<Map>> userUnFollow(@QueryMap Map<String, String> params);

    /**
     * 关注列表
     */
    @POST("user/follow/list")
    Observable<BaseResponse<FollowerData>> userFollowList(@QueryMap Map<String, String> params);
    /**
     * 用户举报
     */
    @POST("user/report")
    Observable<BaseResponse<Map<String, String>>> userReport(@QueryMap Map<String, String> params);

    /**
     * 拉黑用户
     */
    @POST("user/black")
    Observable<BaseResponse<Map<String, String>>> userBlack(@QueryMap Map<String, String> params);

    /**
     * 拉黑用户列表
     */
    @POST("user/blacklist")
    Observable<BaseResponse<BlackListData>> userBlackList(@QueryMap Map<String, String> params);

    /**
     * 系统消息列表
     */
    @POST("message/list")
    Observable<BaseResponse<List<MessageData>>> getMessageList(@QueryMap Map<String, String> params);

    /**
     * 删除消息
     */
    @POST("message/del")
    Observable<BaseResponse<Map<String, Integer>>> getMessageDelete(@QueryMap Map<String, String> params);


    /**
     * 读取消息数量
     */
    @POST("message/total")
    Observable<BaseResponse<MessageNewData>> getMessageTotal(@QueryMap Map<String, String> params);

    /**
     * 订单列表
     */
    @POST("user/order_list")
    Observable<BaseResponse<OrderListData>> getOrderList(@QueryMap Map<String, String> params);


    /**
     * 更新用户资料
     */
    @POST("user/update_profile")
    Observable<BaseResponse<Integer>> userUpdateProfile(@QueryMap Map<String, String> params);

    /**
     * 用户登录注册
     */
    @POST("auth/register")
    Observable<BaseResponse<UserInfoData>> register(@QueryMap Map<String, String> params);

    /**
     * 验证码登录注册
     */
    @POST("auth/register/captcha")
    Observable<BaseResponse<UserInfoData>> captchalogin(@QueryMap Map<String, String> params);

    /**
     * 获取验证码
     */
    @POST("captcha/register")
    Observable<BaseResponse<CaptchaData>> getCaptcha(@QueryMap Map<String, String> params);

    /**
     * 给订单添加内容
     */
    @POST("order/issue")
    Observable<BaseResponse<Map<String, Integer>>> addOrderContent(@QueryMap Map<String, String> params);

    /**
     * 订单剩余金额支付
     */
    @POST("order/oneToOne")
    Observable<BaseResponse<Map<String, Integer>>> orderRemainPay(@QueryMap Map<String, String> params);

    /**
     * 充值列表
     */
    @POST("wallet/subject_list")
    Observable<BaseResponse<SubjectListData>> getChargeList(@QueryMap Map<String, String> params);

    /**
     * 会员购买列表
     */
    @POST("wallet/buy_vip_list")
    Observable<BaseResponse<VipListData>> getVipList(@QueryMap Map<String, String> params);


    /**
     * 订单推送数量
     */
    @POST("order/push_num")
    Observable<BaseResponse<Map<String, Integer>>> getOrderPushNum(@QueryMap Map<String, String> params);

    /**
     * 提交职业信息
     */
    @POST("user/profession")
    Observable<BaseResponse> userProfession(@Body RequestBody params);

    /**
     * 职业列表
     */
    @POST("user/profession/list")
    Observable<BaseResponse<ProListData>> getProfessionList(@QueryMap Map<String, String> params);

    /**
     * 职业展示
     */
    @POST("user/profession/show")
    Observable<BaseResponse<ProfessShowData>> getProfessionShow(@QueryMap Map<String, String> params);

    /**
     * 是否有待处理订单
     */
    @POST("user/has_waiting_order")
    Observable<BaseResponse<WaitingOrderData>> hasWaitingOrder(@QueryMap Map<String, String> params);

    /**
     * 抢单列表
     */
    @POST("order/list")
    Observable<BaseResponse<OrderGrabListData>> orderGrabList(@QueryMap Map<String, String> params);

    /**
     * 抢单
     */
    @POST("order/grab")
    Observable<BaseResponse<Integer>> orderGrab(@QueryMap Map<String, String> params);

    /**
     * 订单支付
     */
    @POST("order/pay")
    Observable<BaseResponse<PayData>> getOrderIndexPay(@QueryMap Map<String, String> params);

    /**
     * 订单状态
     */
    @POST("order/status")
    Observable<BaseResponse<VerityVideoData>> getOrderIndexStatus(@QueryMap Map<String, String> params);

    /**
     * 取消订单
     */
    @POST("order/cancel")
    Observable<BaseResponse<Integer>> orderIndexCancel(@QueryMap Map<String, String> params);

    /**
     * 订单报名列表
     */
    @POST("order/sign_up")
    Observable<BaseResponse<SignUpListData>> getOrderSignUp(@QueryMap Map<String, String> params);

    /**
     * 选择接单用户
     */
    @POST("order/choose_user_com")
    Observable<BaseResponse<Map<String, String>>> chooseUserCom(@QueryMap Map<String, String> params);

    /**
     * 一对一订单确认
     */
    @POST("order/oneToOneConfirm")
    Observable<BaseResponse<Integer>> orderConfirm(@QueryMap Map<String, String> params);

    /**
     * 一对一订单取消
     */
    @POST("order/oneToOneCancel")
    Observable<BaseResponse<Integer>> orderCancel(@QueryMap Map<String, String> params);

    /**
     * 一对一订单接受
     */
    @POST("order/oneToOneAccept")
    Observable<BaseResponse<Integer>> orderOTOAccept(@QueryMap Map<String, String> params);

    /**
     * 一对一订单拒绝
     */
    @POST("order/oneToOneReject")
    Observable<BaseResponse<Integer>> orderReject(@QueryMap Map<String, String> params);

    /**
     * 认证视频
     */
    @POST("user/verify/video")
    Observable<BaseResponse<VerityVideoData>> getVerityVideo(@QueryMap Map<String, String> params);

    /**
     * 查询是否被拉黑
     */
    @POST("user/black_check")
    Observable<BaseResponse<Map<String, Integer>>> isUserBlack(@QueryMap Map<String, String> params);

    /**
     * 查询用户是否已注册
     */
    @POST("captcha/check")
    Observable<BaseResponse<Map<String, Integer>>> userIsReg(@QueryMap Map<String, String> params);

    /**
     * 忘记密码获取验证码
     */
    @POST("captcha/send")
    Observable<BaseResponse<CaptchaData>> sendForgetCaptcha(@QueryMap Map<String, String> params);

    /**
     * 忘记密码
     */
    @POST("captcha/resetPwd")
    Observable<BaseResponse<Integer>> forgetPassword(@QueryMap Map<String, String> params);

    /**
     * 删除用户职业照片
     */
    @POST("user/verify/del")
    Observable<BaseResponse<Integer>> jobDeleteImg(@QueryMap Map<String, String> params);


    /**
     * 用户钱包充值
     */
    @POST("pay")
    Observable<BaseResponse<PayData>> walletRecharge(@QueryMap Map<String, String> params);

    /**
     * 支付
     */
    @POST("pay")
    Observable<BaseResponse<PayData>> orderPay(@QueryMap Map<String, String> params);


    /**
     * 会员状态
     */
    @POST("user/vip_status")
    Observable<BaseResponse<VipStatusData>> getVipStatus(@QueryMap Map<String, String> params);

    /**
     * 查询黑卡会员状态
     */
    @POST("user/is_black_vip")
    Observable<BaseResponse<Integer>> isBlackVip(@QueryMap Map<String, String> params);

    /**
     * 申请黑卡会员
     */
    @POST("user/apply_black_vip")
    Observable<BaseResponse<Integer>> applyBlackVip(@QueryMap Map<String, String> params);


    /**
     * 访客列表
     */
    @POST("visitor/list")
    Observable<BaseResponse<VistorInfoData>> getVisitorList(@QueryMap Map<String, String> params);

    /**
     * 获取服务信息
     */
    @POST("user/service")
    Observable<BaseResponse<ServiceInfoData>> getService(@QueryMap Map<String, String> params);

    /**
     * 开通服务
     */
    @POST("user/service/create")
    Observable<BaseResponse<Integer>> userServiceCreate(@QueryMap Map<String, String> params);

    /**
     * 更新服务
     */
    @POST("user/service/update")
    Observable<BaseResponse<Integer>> serviceUpdate(@QueryMap Map<String, String> params);

    /**
     * 服务列表
     */
    @POST("user/service/list")
    Observable<BaseResponse<ServiceListData>> getServiceList(@QueryMap Map<String, String> params);

    /**
     * 查询通知设置
     */
    @POST("user/is_notify")
    Observable<BaseResponse<Map<String, Integer>>> isNotify(@QueryMap Map<String, String> params);

    /**
     * 修改通知设置
     */
    @POST("user/set_notify")
    Observable<BaseResponse<Map<String, Integer>>> setNotify(@QueryMap Map<String, String> params);


    /**
     * 绑定支付宝
     */
    @POST("wallet/bind_alipay")
    Observable<BaseResponse<BindAlipayData>> bindAlipay(@QueryMap Map<String, String> params);

    /**
     * 提现
     */
    @POST("wallet/withdraw")
    Observable<BaseResponse<Map<String, String>>> userWithDraw(@QueryMap Map<String, String> params);

    /**
     * 钱包详情信息
     */
    @POST("wallet/detail")
    Observable<BaseResponse<WalletDetailData>> getWalletDetail(@QueryMap Map<String, String> params);

    /**
     * 钱包余额
     */
    @POST("wallet/balance")
    Observable<BaseResponse<Map<String,String>>> getUserBalance(@QueryMap Map<String, String> params);

    /**
     * 获取七牛上传token
     */
    @POST("upload/token")
    Observable<BaseResponse<String>> getUploadToken(@QueryMap Map<String, String> params);

    /**
     * 七牛上传回调
     */
    @POST("callback/qiniu")
    Observable<BaseResponse> uploadQiniu(@QueryMap Map<String, String> params);

    /**
     * coming 用户列表
     */
    @POST("coming/user_list")
    Observable<BaseResponse<ComingUserListData>> getComingUserList(@QueryMap Map<String, String> params);


    /**
     * coming 各地点人数
     */
    @POST("coming/city")
    Observable<BaseResponse<ComingCityData>> getComingCityNum(@QueryMap Map<String, String> params);


    /**
     * coming 分组详情
     */
    @POST("coming/group_detail")
    Observable<BaseResponse<GroupDetailData>> getGroupDetail(@QueryMap Map<String, String> params);

    /**
     * 点击红包，获取红包状态
     */
    @POST("coming/click_red_packet")
    Observable<BaseResponse<RedPacketData>> getRedPacketStatus(@QueryMap Map<String, String> params);

    /**
     * 发红包
     */
    @POST("coming/send_red_packet")
    Observable<BaseResponse<SendRedPacketData>> sendRedPacket(@QueryMap Map<String, String> params);

    /**
     * 抢红包
     */
    @POST("coming/grab_red_packet")
    Observable<BaseResponse<GrabRedPacketData>> grabRedPacket(@QueryMap Map<String, String> params);

    /**
     * 更新职业信息
     */
    @POST("user/profession/update")
    Observable<BaseResponse<Integer>> userProfessionUpdate(@QueryMap Map<String, String> params);

    /**
     * 查询职业认证是否通过
     */
    @POST("user/has_pass_profession")
    Observable<BaseResponse<Map<String, Integer>>> hasPassProfession(@QueryMap Map<String, String> params);

    /**
     * 检查app是否有更新
     */
    @POST("v2/check/version")
    Observable<BaseResponse<UpdateAppData>> updateApp(@QueryMap Map<String, String> params);

    /**
     * 获取app配置信息
     */
    @POST("app/conf")
    Observable<BaseResponse<AppConfigData>> getConfigApp(@QueryMap Map<String, String> params);

    /**
     * 验证码验证
     */
    @POST("captcha/check_code")
    Observable<BaseResponse<Map<String, Boolean>>> checkCaptCha(@QueryMap Map<String, String> params);

    /**
     * 评论列表
     */
    @POST("comment/list")
    Observable<BaseResponse<CommentListData>> getCommentList(@QueryMap Map<String, String> params);

    /**
     * 发表评论
     */
    @POST("comment/pub")
    Observable<BaseResponse<Integer>> sendComment(@QueryMap Map<String, String> params);
}
