/*
 * Builds signed API requests and sends them through one shared Retrofit service on background
 * threads, with results delivered on the Android main thread. Every public method follows the same
 * path. It takes a TreeMap of common device and app fields from commonData or commonDataNoRemember
 * and adds its own keys. It signs the map with getSign, adds the result as "sign", and passes the
 * map to the matching ApiService call. It then runs the Observable through handle and subscribes a
 * ProgressSubscriber that wraps the caller's listener. The OkHttp client adds an Authorization
 * header whenever the shared store holds an access token.
 */
package com.zenviren.network.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zenviren.network.base.NetworkConfig;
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
import com.zenviren.network.share.Share;
import com.zenviren.network.util.MD5Utils;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Describe:网络入口
 */
public class Api {
    //超时时间
    private static final int DEFAULT_TIMEOUT = 15;
    //ApiService
    private ApiService mApiService;
    /**
     * Holds the shared instance for get(). It is volatile so that a thread seeing a non-null
     * reference also sees the fully built mApiService from the constructor, which the
     * double-checked lock in get() depends on.
     */
    private static volatile Api instance;

    /**
     * The constructor is public, so get() is only the path that shares one instance. Each call to
     * new Api() builds its own OkHttpClient and service proxy. Requests resolve against
     * UrlConstants.DOMAIN, Jackson turns response bodies into objects, and the RxJava call adapter
     * lets ApiService methods return Observable.
     */
    public Api() {
        /***
         * 配置retrofit 网络请求、数据拦截
         */
        Retrofit retrofit = new Retrofit.Builder()
                //配置jackson数据解析方式
                .addConverterFactory(JacksonConverterFactory.create())
                //配置okhttp网络请求
                .client(getOkHttpClient())
                //配置访问路径
                .baseUrl(UrlConstants.DOMAIN)
                //结合rxjava使用
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        // Retrofit makes the ApiService implementation here, and every public method below calls
        // it. It is assigned once in the constructor and never replaced.
        mApiService = retrofit.create(ApiService.class);
    }

    /**
     * 生成单例
     *
     * @return Api
     */
    public static Api get() {
        // Uses double-checked locking: the unsynchronized test skips the lock once the instance
        // exists. The second test inside the lock stops two threads that both saw null from each
        // building an Api.
        if (instance == null) {
            synchronized (Api.class) {
                if (instance == null) {
                    instance = new Api();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the HTTP client used by every request. It applies 15-second connect, read and write
     * limits, an interceptor that adds a bearer token, and, in debug builds only, full body
     * logging.
     */
    private OkHttpClient getOkHttpClient() {

        //token
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The token is read from Share on every request, not captured when the client is
                // built. So logging in or out changes the header on the next call without
                // rebuilding the client.
                Request request = chain.request();

                // With no stored token the request goes out unchanged, with no Authorization
                // header, so calls made before login still reach the server.
                if (TextUtils.isEmpty(Share.get().getAccessToken())) {
                    return chain.proceed(request);
                }

                // Copies the request with an "Authorization: Bearer <token>" header. header()
                // replaces any Authorization value already on the request instead of adding a
                // second one.
                Request authorised = request.newBuilder()
                        .header("Authorization", "Bearer " + Share.get().getAccessToken())
                        .build();

                return chain.proceed(authorised);
            }
        };
        // DEFAULT_TIMEOUT is 15 and the unit is seconds, so each of the three phases can take up
        // to 15 seconds. Connect, read and write are timed separately, so one request can take
        // longer than 15 seconds in total.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                //连接超时
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                //读取超时
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                //写入超时
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                //token拦截器
                .addInterceptor(interceptor);

        // The logging interceptor is added after the token interceptor. OkHttp runs application
        // interceptors in the order they are added, so the logged request already has the
        // Authorization header. Level BODY writes full request and response bodies, signed
        // parameters included, which is why this only happens when NetworkConfig.isDebug() is
        // true.
        if (NetworkConfig.isDebug()) {
            //日志拦截器
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        return builder.build();
    }


    /**
     * Returns a fresh map holding the fields every signed request carries, including
     * remember_token. A new map is made on every call, so one request's keys can never leak into
     * another.
     */
    private Map<String, String> commonData() {
        // A TreeMap keeps keys in String natural order, so the map reaches getSign already sorted.
        // It accepts null values, such as a Share getter returning null, but it would throw on a
        // null key.
        Map<String, String> data = new TreeMap<>();
        data.put("appid", "1");//appid 1
        data.put("platform", "2");//平台：android
        data.put("channel", "");//渠道
        data.put("lang", "ch");//语言：中文
        data.put("cid", Share.get().getPhoneValue());//唯一标识
        data.put("new_cid", Share.get().getPhoneUid());//新的唯一标识
        data.put("sys_version", Share.get().getSysVersion());//系统版本
        data.put("device", "");//设备
        data.put("version", Share.get().getVersionName());//应用版本号
        // remember_token is the only field that differs from commonDataNoRemember. Register, login
        // and captcha login use the other variant, so their maps and signatures never include this
        // key.
        data.put("remember_token", Share.get().getRememberToken());
        return data;
    }

    /**
     * Same fields as commonData except remember_token. It is used by the calls that create or
     * start a session from username, password or captcha input.
     */
    private Map<String, String> commonDataNoRemember() {
        Map<String, String> data = new TreeMap<>();
        data.put("appid", "1");//appid 1
        data.put("platform", "2");//平台：android
        data.put("channel", "");//渠道
        data.put("lang", "ch");//语言：中文
        data.put("cid", Share.get().getPhoneValue());//唯一标识
        data.put("new_cid", Share.get().getPhoneUid());//新的唯一标识
        data.put("sys_version", Share.get().getSysVersion());//系统版本
        data.put("device", "");//设备
        data.put("version", Share.get().getVersionName());//应用版本号
        return data;
    }

    /***********
     * 首字母升序排列
     *********/
    public Map<String, String> sortMapByKey(Map<String, String> map) {
        // Returns null for a null or empty map, and getSign would then fail when it dereferences
        // the result. The callers here always pass a map built from commonData or
        // commonDataNoRemember, which holds nine or ten keys, so it is never empty.
        if (map == null || map.isEmpty()) {
            return null;
        }

        // The comparator uses String.compareTo, which orders by UTF-16 code unit. Upper-case
        // letters come before lower-case ones, and a key that is a prefix of another comes first,
        // so "page" sorts before "pageNum" and "pageNum" before "platform". The server must sort
        // the same way for signatures to match.
        Map<String, String> sortMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String key1, String key2) {
                return key1.compareTo(key2);
            }
        });
        sortMap.putAll(map);
        return sortMap;
    }


    /*********
     *  根据首字母升序排列之后的字符串获取md5
     */
    private String getSign(Map<String, String> data) {
        // Builds "key=value" pairs joined by "&" in sorted key order, then returns the upper-case
        // MD5 of that string. Each caller calls this before adding "sign", so the signature never
        // covers itself.
        Map<String, String> sortd = sortMapByKey(data);
        StringBuffer s = new StringBuffer();
        Iterator<Map.Entry<String, String>> it = sortd.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> ety = it.next();
            // A null value is left out of the signed string altogether, with neither its key nor
            // an "=". So a null argument such as an unset phone number is simply absent from the
            // signature.
            if (ety.getValue() != null) {
                s.append(ety.getKey().toString());
                s.append("=");
                s.append(ety.getValue().toString());
                // For example, {"b":"2","a":"1"} is sorted to a, b and produces "a=1&b=2". The
                // last pair gets no trailing separator because the iterator has no more entries.
                s.append(it.hasNext() ? "&" : "");
            }
        }
        String param = s.toString();
        // Upper-casing makes the signature's hex letters capitals. A receiver comparing
        // case-sensitively expects it in this form.
        String sgin = MD5Utils.encryptMD5(param).toUpperCase();
        // Logs every signature at error level whether or not the build is in debug mode.
        Logger.e("MD5签名：" + sgin);
        return sgin;
    }

    /**
     * 线程调度，设置所有网络请求在子线程中进行。
     *
     * @param observable 被观察者
     * @return 调度结果
     */
    private Observable handle(Observable observable) {

        // Puts subscription and unsubscription on new threads and delivers onNext, onError and
        // onCompleted on the Android main thread, so listeners can update views directly.
        // onTerminateDetach drops the references to the downstream subscriber when the stream ends
        // or is unsubscribed, so a finished request does not keep the listener and its Context
        // alive.
        return observable.unsubscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())//子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .onTerminateDetach();//结束后解除引用

    }

    /***************
     * 获取验证码
     ************/

    public Subscription getCaptcha(Context context, String phoneStr, String check_reg, HttpOnNextListener2<CaptchaData> listener) {

        // Requests a verification code for phoneStr, passing check_reg through as given. It uses
        // the session-bearing common map, so remember_token is part of the signed fields.
        Map<String, String> data = commonData();
        data.put("phone", phoneStr);
        data.put("check_reg", check_reg);

        // The signature has to be computed after all request keys are in the map and before "sign"
        // itself is added. Adding a key after this line would send a field the signature does not
        // cover.
        String sign = getSign(data);

        // Adding "sign" to the same map means the service call receives the signed fields plus the
        // signature.
        data.put("sign", sign);

        Observable observable = mApiService.getCaptcha(data);

        // Each public method returns the Subscription so the caller can unsubscribe, for example
        // when a screen closes. The third ProgressSubscriber argument is fixed per method here;
        // some methods take it from an isShow parameter instead.
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /****************
     * 忘记密码
     ****************/
    public Subscription forgetPassword(Context context, String captcha, String newPassword, String username, HttpOnNextListener2<Integer> listener) {

        // The account name passed as username goes out under the "phone" key, next to the captcha
        // and the new password.
        Map<String, String> data = commonData();

        data.put("phone", username);
        data.put("captcha", captcha);
        data.put("password", newPassword);

        String sign = getSign(data);

        data.put("sign", sign);

        Observable observable = mApiService.forgetPassword(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /**********
     * 注册
     *****************/
    public Subscription register(Context context, String nickname, String password, String username,
                                 String captcha, String birthday, String avatar, String gender,
                                 HttpOnNextListener2<UserInfoData> listener) {
        // Built from commonDataNoRemember, so a registration request never carries remember_token.
        // All seven profile fields are put even when null; null ones are just left out of the
        // signature.
        Map<String, String> data = commonDataNoRemember();

        data.put("username", username);
        data.put("password", password);
        data.put("captcha", captcha);
        data.put("nickname", nickname);
        data.put("birthday", birthday);
        data.put("avatar", avatar);
        data.put("gender", gender);


        String sign = getSign(data);

        data.put("sign", sign);
        Observable observable = mApiService.register(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /**********
     * 登录
     *****************/
    public Subscription login(Context context, String username, String password, HttpOnNextListener2<UserInfoData> listener) {
        // Password login without remember_token. An empty password is not put at all, so the
        // request and its signature hold only username plus the common fields.
        Map<String, String> data = commonDataNoRemember();

        data.put("username", username);
        if (!TextUtils.isEmpty(password)) {
            data.put("password", password);
        }

        String sign = getSign(data);

        data.put("sign", sign);

        // Login goes through the same ApiService method as register. What the server does is
        // decided only by which keys are in the map.
        Observable observable = mApiService.register(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /**********
     * 自动登录
     *****************/
    public Subscription autologin(Context context, String username, String password, HttpOnNextListener2<UserInfoData> listener) {
        // Differs from login in two ways: it starts from commonData, so remember_token is signed
        // and sent, and it passes false to ProgressSubscriber instead of true.
        Map<String, String> data = commonData();

        data.put("username", username);
        if (!TextUtils.isEmpty(password)) {
            data.put("password", password);
        }

        String sign = getSign(data);

        data.put("sign", sign);

        Observable observable = mApiService.register(data);

        // Passes false here where login passes true.
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }
    /***************
     * 用户资料详情
     ************/

    public Subscription userProfile(Context context, boolean isShow, HttpOnNextListener2<UserProfileData> listener) {

        // Sends only the common fields and signature. The caller's isShow value goes straight to
        // ProgressSubscriber as its third argument.
        Map<String, String> data = commonData();

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.userProfile(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, isShow));
    }

    /***************
     * 关注
     ************/
    public Subscription userFollow(Context context, String follow_id, HttpOnNextListener2<Map> listener) {

        // Follows the user given by follow_id. The listener receives a raw Map, so the response
        // shape is not type-checked here.
        Map<String, String> data = commonData();

        data.put("follow_id", follow_id);

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.userFollow(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }
    /***************
     * 粉丝
     ************/
    public Subscription userFollowList(Context context, String type, String page, String profile_user_id, HttpOnNextListener2<FollowerData> listener) {

        // Pages through follower-type lists with a fixed page size of "20" under the camel-case
        // "pageNum" key. Sorted for signing, these keys come out as page, pageNum, platform,
        // profile_user_id.
        Map<String, String> data = commonData();

        data.put("type", type);
        data.put("page", page);
        data.put("profile_user_id", profile_user_id);
        data.put("pageNum", "20");

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.userFollowList(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }

    /***************
     * 取消关注
     ************/
    public Subscription userUnFollow(Context context, String follow_id, HttpOnNextListener2<Map> listener) {

        // Same request shape as userFollow, with follow_id as the only extra key. It goes to the
        // unfollow service call.
        Map<String, String> data = commonData();

        data.put("follow_id", follow_id);

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.userUnFollow(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }
    /***************
     * 更新服务
     ************/
    public Subscription serviceUpdate(Context context, String id, String time_span, String unit, String price, HttpOnNextListener2 listener) {

        // The listener is a raw HttpOnNextListener2, so whatever the service emits reaches it
        // without a declared type. id, time_span, unit and price are all put, even when null.
        Map<String, String> data = commonData();

        data.put("id", id);
        data.put("time_span", time_span);
        data.put("unit", unit);
        data.put("price", price);

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.serviceUpdate(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }
    /***************
     * 服务详情
     ************/
    public Subscription getService(Context context, String serviceId, HttpOnNextListener2<ServiceInfoData> listener) {

        // The service id goes out under the generic "id" key, not "service_id" as in
        // userServiceCreate.
        Map<String, String> data = commonData();

        data.put("id", serviceId);

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getService(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /***************
     * 职业认证资料
     ************/
    public Subscription userProfessionUpdate(Context context, ProfessShowData professShowData, HttpOnNextListener2<Integer> listener) {

        // Sends a partial update of profession proof. Each optional field is added only when
        // present, and each material slot is packed into one comma-separated string before the
        // whole map is signed.
        Map<String, String> data = commonData();

        // Concatenating with "" always gives a string of at least one character, so this check
        // always passes and pro_id is always sent. A null id becomes the text "null".
        if (!TextUtils.isEmpty(professShowData.getId() + "")) {
            data.put("pro_id", professShowData.getId() + "");
        }
        if (!TextUtils.isEmpty(professShowData.getHistory())) {
            data.put("history", professShowData.getHistory());
        }
        if (!TextUtils.isEmpty(professShowData.getProfession())) {
            data.put("profession", professShowData.getProfession());
        }
        // Only the part after the last "/" is sent, for example "a/b/c.jpg" becomes "c.jpg". A
        // value with no "/", or whose only "/" is at index 0, is sent whole.
        if (!TextUtils.isEmpty(professShowData.getAvatar())) {
            String avatar = professShowData.getAvatar();
            int index = avatar.lastIndexOf("/");
            if (index > 0) {
                String suffix = avatar.substring(index + 1);
                data.put("avatar", suffix);
            } else {
                data.put("avatar", professShowData.getAvatar());
            }
        }
        // A material slot is sent only when it exists and has both a link and a type. Otherwise
        // the material_1 key is left out entirely and the server gets no value for that slot.
        if (professShowData.getMaterial_1() != null) {
            if (!TextUtils.isEmpty(professShowData.getMaterial_1().getV_link())
                    && !TextUtils.isEmpty(professShowData.getMaterial_1().getV_type())) {

                String type = professShowData.getMaterial_1().getV_type();

                // Type "1" is labelled "image"; every other type value, not just "2", is labelled
                // "video".
                String name = type.equals("1") ? "image" : "video";

                StringBuffer material_1 = new StringBuffer();
                material_1.append(name);

                // 处理 v_link
                String v_link = professShowData.getMaterial_1().getV_link();
                // Unlike the avatar, the link is appended only when it has a "/" past index 0. A
                // link with no "/" adds nothing, leaving just the label and any poster.
                if (!TextUtils.isEmpty(v_link)) {
                    int index = v_link.lastIndexOf("/");
                    if (index > 0) {
                        String suffix = v_link.substring(index + 1);
                        material_1.append(",");
                        material_1.append(suffix);
                    }
                }

                // 处理 v_poster
                String v_poster = professShowData.getMaterial_1().getV_poster();
                // For type "1" the poster is trimmed to its last path segment, or appended whole
                // if it has no usable "/". For example, link "img/a.jpg" and poster "img/p.jpg"
                // give "image,a.jpg,p.jpg".
                if (!TextUtils.isEmpty(v_poster) && type.equals("1")) {
                    int index = v_poster.lastIndexOf("/");
                    if (index > 0) {
                        String suffix = v_poster.substring(index + 1);
                        material_1.append(",");
                        material_1.append(suffix);
                    } else {
                        material_1.append(",");
                        material_1.append(v_poster);
                    }

                }

                // For type "2" the poster is appended whole, not trimmed. Link "v/m.mp4" and
                // poster "v/p.jpg" give "video,m.mp4,v/p.jpg". For any other type the poster is
                // not appended at all.
                if (!TextUtils.isEmpty(v_poster) && type.equals("2")) {
                    material_1.append(",");
                    material_1.append(v_poster);
                }
                Logger.d("职业认证 =material_1=" + material_1.toString());
                // The packed string is stored under material_1 before signing, so the signature
                // covers the joined form, not the separate fields.
                data.put("material_1", material_1.toString());
            }
        }
        // Slot 2 uses the same rules as slot 1: skipped without both link and type, "image" only
        // for type "1", link trimmed only past index 0, and poster trimmed for "1", whole for "2",
        // dropped otherwise.
        if (professShowData.getMaterial_2() != null) {
            if (!TextUtils.isEmpty(professShowData.getMaterial_2().getV_link())
                    && !TextUtils.isEmpty(professShowData.getMaterial_2().getV_type())) {

                String type = professShowData.getMaterial_2().getV_type();

                String name = type.equals("1") ? "image" : "video";

                StringBuffer material_2 = new StringBuffer();
                material_2.append(name);

                // 处理 v_link
                String v_link = professShowData.getMaterial_2().getV_link();
                if (!TextUtils.isEmpty(v_link)) {
                    int index = v_link.lastIndexOf("/");
                    if (index > 0) {
                        String suffix = v_link.substring(index + 1);
                        material_2.append(",");
                        material_2.append(suffix);
                    }
                }

                // 处理 v_poster
                String v_poster = professShowData.getMaterial_2().getV_poster();
                if (!TextUtils.isEmpty(v_poster) && type.equals("1")) {
                    int index = v_poster.lastIndexOf("/");
                    if (index > 0) {
                        String suffix = v_poster.substring(index + 1);
                        material_2.append(",");
                        material_2.append(suffix);
                    } else {
                        material_2.append(",");
                        material_2.append(v_poster);
                    }

                }

                if (!TextUtils.isEmpty(v_poster) && type.equals("2")) {
                    material_2.append(",");
                    material_2.append(v_poster);
                }
                Logger.d("职业认证 =material_2=" + material_2.toString());
                data.put("material_2", material_2.toString());
            }
        }
        // Slot 3 repeats the slot 1 rules and stores its result under material_3. A change to the
        // packing format has to be made in all three blocks to stay consistent.
        if (professShowData.getMaterial_3() != null) {
            if (!TextUtils.isEmpty(professShowData.getMaterial_3().getV_link())
                    && !TextUtils.isEmpty(professShowData.getMaterial_3().getV_type())) {

                String type = professShowData.getMaterial_3().getV_type();

                String name = type.equals("1") ? "image" : "video";

                StringBuffer material_3 = new StringBuffer();
                material_3.append(name);

                // 处理 v_link
                String v_link = professShowData.getMaterial_3().getV_link();
                if (!TextUtils.isEmpty(v_link)) {
                    int index = v_link.lastIndexOf("/");
                    if (index > 0) {
                        String suffix = v_link.substring(index + 1);
                        material_3.append(",");
                        material_3.append(suffix);
                    }
                }

                // 处理 v_poster
                String v_poster = professShowData.getMaterial_3().getV_poster();
                if (!TextUtils.isEmpty(v_poster) && type.equals("1")) {
                    int index = v_poster.lastIndexOf("/");
                    if (index > 0) {
                        String suffix = v_poster.substring(index + 1);
                        material_3.append(",");
                        material_3.append(suffix);
                    } else {
                        material_3.append(",");
                        material_3.append(v_poster);
                    }

                }

                if (!TextUtils.isEmpty(v_poster) && type.equals("2")) {
                    material_3.append(",");
                    material_3.append(v_poster);
                }
                Logger.d("职业认证 =material_3=" + material_3.toString());
                data.put("material_3", material_3.toString());
            }
        }

        // Signed once every optional key and material string is in place, so the signature covers
        // exactly the keys this call decided to send.
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.userProfessionUpdate(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /***************
     * 添加服务
     ************/
    public Subscription userServiceCreate(Context context, String service_id, String time_span, String unit, String price, HttpOnNextListener2<Integer> listener) {

        // Creates a service entry. Unlike serviceUpdate, it uses the "service_id" key and a typed
        // Integer listener.
        Map<String, String> data = commonData();
        data.put("service_id", service_id);
        data.put("time_span", time_span);
        data.put("unit", unit);
        data.put("price", price);

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.userServiceCreate(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /***************
     * 添加职业服务认证
     ************/
    public Subscription userProfession(Context context, ProfessShowData showData, HttpOnNextListener2 listener) {
        // Signs only the common fields, remember_token included, and stores the signature on
        // showData. The common map is not attached, so the request carries only the JSON form of
        // showData with that sign field in it.
        showData.setSign(getSign(commonData()));

        // fastjson serialises showData, including the sign set just above. Changing the field
        // order or names in ProfessShowData changes the body but not the signature.
        String json = JSONObject.toJSONString(showData);
        // Sent as a raw JSON request body typed "application/json" instead of a signed key map
        // like the other calls.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        Logger.e("Micro===" + json);
        Observable observable = mApiService.userProfession(body);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /***************
     * 个人相册
     ************/
    public Subscription userPhotoList(Context context, String profile_user_id, HttpOnNextListener2<UserPictureData> listener) {

        // Fetches the photos of profile_user_id with only the common fields, the id and the
        // signature.
        Map<String, String> data = commonData();
        data.put("profile_user_id", profile_user_id);

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.userPhotoList(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /***************
     * 更新个人资料
     ************/
    public Subscription userUpdateProfile(Context context, String avatar, String video, String signature, String nickname, String gender, String address, String birthday, HttpOnNextListener2<Integer> listener) {

        // Partial profile update: each of the seven fields is added only when non-empty. An empty
        // string therefore cannot be used to clear a field through this method.
        Map<String, String> data = commonData();

        if (!TextUtils.isEmpty(avatar)) {
            data.put("avatar", avatar);
        }
        if (!TextUtils.isEmpty(video)) {
            data.put("video", video);
        }
        if (!TextUtils.isEmpty(signature)) {
            data.put("signature", signature);
        }
        if (!TextUtils.isEmpty(nickname)) {
            data.put("nickname", nickname);
        }
        if (!TextUtils.isEmpty(gender)) {
            data.put("gender", gender);
        }
        if (!TextUtils.isEmpty(address)) {
            data.put("address", address);
        }
        if (!TextUtils.isEmpty(birthday)) {
            data.put("birthday", birthday);
        }
        // Signed after the optional fields, so the signature lists exactly those that were
        // present.
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.userUpdateProfile(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /***************
     * 职业展示
     ************/
    public Subscription getProfessionShow(Context context, String proId, String profession, HttpOnNextListener2<ProfessShowData> listener) {

        // Looks up the profession display for pro_id and profession. Both are put even when null,
        // in which case they are just left out of the signature.
        Map<String, String> data = commonData();
        data.put("pro_id", proId);
        data.put("profession", profession);

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getProfessionShow(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /***************
     * 足迹
     ************/
    public Subscription getVisitorList(Context context, String page, String visitor_user_id, HttpOnNextListener2<VistorInfoData> listener) {

        // Pages through visit records for visitor_user_id, 20 per page under the "pageNum" key,
        // and passes false to ProgressSubscriber.
        Map<String, String> data = commonData();

        data.put("page", page);
        data.put("visitor_user_id", visitor_user_id);
        data.put("pageNum", "20");
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getVisitorList(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }

    /***************
     * 提交评价
     ************/
    public Subscription sendComment(Context context, String comment, String score, String order_id, String comment_user_id, HttpOnNextListener2<Integer> listener) {

        // Submits a rating for an order, where score is the caller's string as given, together
        // with the comment text and the user being rated.
        Map<String, String> data = commonData();
        data.put("comment", comment);
        data.put("score", score);
        data.put("order_id", order_id);
        data.put("comment_user_id", comment_user_id);

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.sendComment(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /***************
     * 获取商圈列表
     ************/
    public Subscription getMallList(Context context, String city, HttpOnNextListener2<List<IndexData>> listener) {

        // Fetches the list for one city. The listener expects a List<IndexData>, and because the
        // Observable is raw the compiler does not check that against the service result.
        Map<String, String> data = commonData();
        data.put("city", city);

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getMallList(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }

    /***************
     * 获取商圈推荐用户
     ************/
    public Subscription getMallRecList(Context context, String mall_id, String city, String type, String page, HttpOnNextListener2<MallRecUserData> listener) {

        // Fixes the page size at "20" under the snake_case "page_num" key, unlike the "pageNum"
        // used by userFollowList and getVisitorList.
        Map<String, String> data = commonData();
        data.put("mall_id", mall_id);
        data.put("type", type);
        data.put("city", city);
        data.put("page", page);
        data.put("page_num", "20");

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getMallRecList(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }

    /***************
     * 服务推荐人详情
     ************/
    public Subscription getMallUserDetail(Context context, String profile_user_id, HttpOnNextListener2<UserDetailData> listener) {

        // Fetches a user detail by profile_user_id.
        Map<String, String> data = commonData();
        data.put("profile_user_id", profile_user_id);

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getMallUserDetail(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }

    /***************
     * 服务推荐人详情（环信账号）
     ************/
    public Subscription getMallUserDetailByHX(Context context, String easemob_accounts, HttpOnNextListener2<UserDetailData> listener) {

        // Calls the same service method as getMallUserDetail but identifies the user by
        // easemob_accounts instead of profile_user_id. Only one of the two keys is present in
        // either request.
        Map<String, String> data = commonData();
        data.put("easemob_accounts", easemob_accounts);

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getMallUserDetail(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }

    /***************
     * 用户是否注册过
     ************/
    public Subscription userIsReg(Context context, String phone, HttpOnNextListener2<Map<String, Integer>> listener) {

        // Checks a phone number and delivers a Map<String, Integer> to the listener. It still uses
        // commonData, so remember_token is sent even before a user is known.
        Map<String, String> data = commonData();
        data.put("phone", phone);

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.userIsReg(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }

    /***************
     * 验证码登录
     ************/
    public Subscription captchalogin(Context context, String phone, String captcha, HttpOnNextListener2<UserInfoData> listener) {

        // Captcha login: the phone goes out as "username", next to "captcha", and remember_token
        // is left out because the map comes from commonDataNoRemember.
        Map<String, String> data = commonDataNoRemember();
        data.put("username", phone);
        data.put("captcha", captcha);

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.captchalogin(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /***************
     * 取消跟清除订单
     ************/
    public Subscription orderCancel(Context context, String order_id, HttpOnNextListener2<Integer> listener) {

        // Sends only order_id beyond the common fields, to the orderCancel service call.
        Map<String, String> data = commonData();
        data.put("order_id", order_id);

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.orderCancel(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /***************
     * 订单确认
     ************/
    public Subscription orderConfirm(Context context, String order_id, String seller_id, HttpOnNextListener2<Integer> listener) {

        // Confirms an order for a given seller. Both order_id and seller_id are put even if null.
        Map<String, String> data = commonData();
        data.put("order_id", order_id);
        data.put("seller_id", seller_id);

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.orderConfirm(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /***************
     * 订单尾款
     ************/
    public Subscription orderRemainPay(Context context, String service_id, String is_assign, String type, String price, String content, String duration, HttpOnNextListener2<Map<String, Integer>> listener) {

        // Every argument is put without an emptiness check, unlike orderPay, so null values are
        // simply left out of the signature.
        Map<String, String> data = commonData();

        data.put("service_id", service_id);
        data.put("is_assign", is_assign);
        data.put("type", type);
        data.put("price", price);
        data.put("content", content);
        data.put("duration", duration);

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.orderRemainPay(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }

    /***************
     * 上门服务接受
     ************/
    public Subscription orderOTOAccept(Context context, String order_id, HttpOnNextListener2<Integer> listener) {

        // Accepts the order given by order_id through the orderOTOAccept service call.
        Map<String, String> data = commonData();
        data.put("order_id", order_id);

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.orderOTOAccept(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /***************
     * 订单支付
     ************/
    public Subscription orderPay(Context context, String service_id, String is_assign, String duration, String price, String content, String pay_channel, String subject_id, String use_balance, HttpOnNextListener2<PayData> listener) {

        // All eight order fields are optional. Each is put only when non-empty, so the same
        // endpoint serves different payment shapes depending on which arguments the caller fills
        // in.
        Map<String, String> data = commonData();

        if (!TextUtils.isEmpty(service_id)) {
            data.put("service_id", service_id);
        }

        if (!TextUtils.isEmpty(is_assign)) {
            data.put("is_assign", is_assign);
        }

        if (!TextUtils.isEmpty(duration)) {
            data.put("duration", duration);
        }

        if (!TextUtils.isEmpty(price)) {
            data.put("price", price);
        }

        if (!TextUtils.isEmpty(pay_channel)) {
            data.put("pay_channel", pay_channel);
        }

        if (!TextUtils.isEmpty(subject_id)) {
            data.put("subject_id", subject_id);
        }

        if (!TextUtils.isEmpty(use_balance)) {
            data.put("use_balance", use_balance);
        }

        if (!TextUtils.isEmpty(content)) {
            data.put("content", content);
        }
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.orderPay(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }


    /***************
     * 支付加道订单
     ************/
    public Subscription orderJiaDaoPay(Context context, String price, String pay_channel, String subject_id, String use_balance, HttpOnNextListener2<PayData> listener) {

        // A narrower payment with only price, channel, subject and balance flag, each optional. It
        // uses the same orderPay service call as orderPay.
        Map<String, String> data = commonData();

        if (!TextUtils.isEmpty(price)) {
            data.put("price", price);
        }
        if (!TextUtils.isEmpty(pay_channel)) {
            data.put("pay_channel", pay_channel);
        }
        if (!TextUtils.isEmpty(subject_id)) {
            data.put("subject_id", subject_id);
        }
        if (!TextUtils.isEmpty(use_balance)) {
            data.put("use_balance", use_balance);
        }

        String sign = getSign(data);
        data.put("sign", sign);
        // Shares the orderPay service call. The server tells these payments apart only by which
        // keys are present.
        Observable observable = mApiService.orderPay(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /***************
     * 支付发单订单
     ************/
    public Subscription orderFaDanPay(Context context, String price, String pay_channel, String subject_id, String use_balance, String order_id, String pay_order, String content, HttpOnNextListener2<PayData> listener) {

        // The first four fields are optional as in orderPay, but order_id, pay_order and content
        // are always put, even when null or empty.
        Map<String, String> data = commonData();

        if (!TextUtils.isEmpty(price)) {
            data.put("price", price);
        }
        if (!TextUtils.isEmpty(pay_channel)) {
            data.put("pay_channel", pay_channel);
        }
        if (!TextUtils.isEmpty(subject_id)) {
            data.put("subject_id", subject_id);
        }
        if (!TextUtils.isEmpty(use_balance)) {
            data.put("use_balance", use_balance);
        }
        // Unlike the optional keys above, an empty string here is still sent and signed as
        // "order_id=".
        data.put("order_id", order_id);
        data.put("pay_order", pay_order);
        data.put("content", content);

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.orderPay(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }
    /***************
     * 判断是否为黑名单
     ************/
    public Subscription isBlackVip(Context context, HttpOnNextListener2<Integer> listener) {

        // Sends no fields of its own, only the common fields and signature, and expects an Integer
        // result.
        Map<String, String> data = commonData();

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.isBlackVip(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }
    /***************
     * 申请黑名单
     ************/
    public Subscription applyBlackVip(Context context, HttpOnNextListener2<Integer> listener) {

        // Same request shape as isBlackVip, sent to applyBlackVip, with false passed to
        // ProgressSubscriber.
        Map<String, String> data = commonData();

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.applyBlackVip(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }
    /***************
     * 提现
     ************/
    public Subscription userWithDraw(Context context, String count, HttpOnNextListener2<Map<String, String>> listener) {

        // The withdrawal amount is passed through as the caller's string under "count", with no
        // parsing or range check here.
        Map<String, String> data = commonData();
        data.put("count", count);

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.userWithDraw(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }
    /***************
     * 获取服务列表
     ************/
    public Subscription getServiceList(Context context, HttpOnNextListener2<ServiceListData> listener) {
        // A list fetch with no parameters beyond the common fields, with false passed to
        // ProgressSubscriber.
        Map<String, String> data = commonData();
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getServiceList(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }
    /***************
     * 获取职业选项
     ************/
    public Subscription getProfessionList(Context context, int type, HttpOnNextListener2<ProListData> listener) {

        // The int type is turned into its decimal string, so 2 becomes "2" in both the map and the
        // signed string.
        Map<String, String> data = commonData();
        data.put("type", type + "");
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getProfessionList(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }
    /***************
     * 我的订单列表
     ************/
    public Subscription getOrderList(Context context, String page, HttpOnNextListener2<OrderListData> listener) {
        // Fetches one page of orders. There is no page-size key, so page length is whatever the
        // server uses by default.
        Map<String, String> data = commonData();
        data.put("page", page);
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getOrderList(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }
    /***************
     * 获取上传token
     ************/
    public Subscription getUploadToken(Context context, String type, HttpOnNextListener2<String> listener) {
        // Asks for an upload token of the given type. The listener receives a plain String.
        Map<String, String> data = commonData();
        data.put("type", type);
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getUploadToken(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }

    /***************
     * 同步七牛上传结果
     ************/
    public Subscription uploadProfessionQiniu(Context context, String pro_id, String profession, String column, String upload_type, String bucket, HttpOnNextListener2<List<OrderListData>> listener) {
        // Reports where an uploaded file went (column, upload_type, bucket) for a profession
        // record, through the uploadQiniu service call. The listener type parameter is
        // List<OrderListData>, which is not checked against the raw result.
        Map<String, String> data = commonData();
        data.put("pro_id", pro_id);
        data.put("profession", profession);
        data.put("column", column);
        data.put("upload_type", upload_type);
        data.put("bucket", bucket);
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.uploadQiniu(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }

    /***************
     * 获取消息列表
     ************/
    public Subscription getMessageList(Context context, String msg_category, String page, HttpOnNextListener2<List<MessageData>> listener) {
        // Fetches one page of messages within msg_category. No page size is sent.
        Map<String, String> data = commonData();
        data.put("msg_category", msg_category);
        data.put("page", page);
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getMessageList(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }

    /***************
     * 删除消息记录
     ************/
    public Subscription getMessageDelete(Context context, String msg_id, HttpOnNextListener2<List<OrderListData>> listener) {
        // Deletes the message given by msg_id. The listener type parameter is List<OrderListData>,
        // as in uploadProfessionQiniu.
        Map<String, String> data = commonData();
        data.put("msg_id", msg_id);
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getMessageDelete(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }
    /***************
     * 新消息判定
     ************/
    public Subscription getMessageTotal(Context context, String last_req_time, HttpOnNextListener2<MessageNewData> listener) {
        // Passes last_req_time as given, for the new-message check. This class keeps no record of
        // when it last asked.
        Map<String, String> data = commonData();
        data.put("last_req_time", last_req_time);
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getMessageTotal(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }

    /***************
     * 充值列表
     ************/
    public Subscription getChargeList(Context context, HttpOnNextListener2<SubjectListData> listener) {
        // Fetches the top-up list with only the common fields.
        Map<String, String> data = commonData();
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getChargeList(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }

    /***************
     * 会员列表
     ************/
    public Subscription getVipList(Context context, HttpOnNextListener2<VipListData> listener) {
        // Fetches the membership list with only the common fields.
        Map<String, String> data = commonData();
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getVipList(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }


    /***************
     * 获取用户账户金额
     ************/
    public Subscription getUserBalance(Context context, boolean isShow, HttpOnNextListener2<Map<String, String>> listener) {
        // Balance query whose ProgressSubscriber flag comes from the caller's isShow.
        Map<String, String> data = commonData();
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getUserBalance(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, isShow));
    }

    /***************
     * 绑定支付宝
     ************/
    public Subscription bindAlipay(Context context, String act, String name, String account, HttpOnNextListener2<BindAlipayData> listener) {
        // act is always sent. real_name and alipay_account are added only when non-empty, so a
        // call without them sends act alone.
        Map<String, String> data = commonData();
        data.put("act", act);
        if (!TextUtils.isEmpty(name)) {
            data.put("real_name", name);
        }
        if (!TextUtils.isEmpty(account)) {
            data.put("alipay_account", account);
        }
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.bindAlipay(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /***************
     * 下单 取消订单
     ************/
    public Subscription orderIndexCancel(Context context, String order_id, HttpOnNextListener2<Integer> listener) {
        // Cancels an order through orderIndexCancel, a different service call from orderCancel,
        // with the same order_id-only request shape.
        Map<String, String> data = commonData();
        data.put("order_id", order_id);
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.orderIndexCancel(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }
    /***************
     * 下单
     ************/
    public Subscription addOrderContent(Context context, String mall_id,
                                        String content, String city,
                                        String address, String remark,
                                        String started_at, String duration,
                                        String price, String user_gender,
                                        String total, HttpOnNextListener2<Map<String, Integer>> listener) {

        // All ten order fields are put without checks, including started_at, duration, price and
        // total, which are the caller's strings as given.
        Map<String, String> data = commonData();

        data.put("mall_id", mall_id);
        data.put("content", content);
        data.put("city", city);
        data.put("address", address);
        data.put("remark", remark);
        data.put("started_at", started_at);
        data.put("duration", duration);
        data.put("price", price);
        data.put("user_gender", user_gender);
        data.put("total", total);

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.addOrderContent(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }
    /***************
     * 抢单
     ************/
    public Subscription orderGrab(Context context, String order_id, HttpOnNextListener2<Integer> listener) {

        // Takes the order given by order_id through the orderGrab service call.
        Map<String, String> data = commonData();
        data.put("order_id", order_id);

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.orderGrab(data);

        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /***************
     * 抢单列表
     ************/
    public Subscription orderGrabList(Context context, int page, String city, HttpOnNextListener2<OrderGrabListData> listener) {
        // page is an int turned into a string, and the city goes out under "locate_city" rather
        // than "city".
        Map<String, String> data = commonData();
        data.put("page", page + "");
        data.put("locate_city", city);
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.orderGrabList(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }
    /***************
     * 钱包流水
     ************/
    public Subscription getWalletDetail(Context context, String page, HttpOnNextListener2<WalletDetailData> listener) {

        // Fetches one page of wallet records.
        Map<String, String> data = commonData();
        data.put("page", page);
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getWalletDetail(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }
    /***************
     * 充值
     ************/
    public Subscription walletRecharge(Context context, String pay_channel, String price, String subject_id, HttpOnNextListener2<PayData> listener) {

        // Top-up with channel, price and subject, all required and put without checks. The
        // listener receives PayData.
        Map<String, String> data = commonData();
        data.put("pay_channel", pay_channel);
        data.put("price", price);
        data.put("subject_id", subject_id);
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.walletRecharge(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /***************
     * 删除职业认证图片
     ************/
    public Subscription jobDeleteImg(Context context, String verify_id, HttpOnNextListener2<Integer> listener) {

        // Deletes the proof record given by verify_id.
        Map<String, String> data = commonData();
        data.put("verify_id", verify_id);
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.jobDeleteImg(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /***************
     * 上门服务拒绝订单
     ************/
    public Subscription orderReject(Context context, String order_id, HttpOnNextListener2<Integer> listener) {

        // Refuses an order through orderReject, with false passed to ProgressSubscriber, where
        // orderOTOAccept passes true.
        Map<String, String> data = commonData();
        data.put("order_id", order_id);
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.orderReject(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }


    /***************
     * 服务评论
     ************/
    public Subscription getCommentList(Context context, int page, String profile_user_id, HttpOnNextListener2<CommentListData> listener) {

        // The int page is turned into a string, so page 1 is signed as "page=1". Comments are
        // selected by profile_user_id.
        Map<String, String> data = commonData();
        data.put("page", page + "");
        data.put("profile_user_id", profile_user_id);
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getCommentList(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }
    /***************
     * 城市信息
     ************/
    public Subscription getCityList(Context context, HttpOnNextListener2<CityData> listener) {

        // Fetches city data with only the common fields, with true passed to ProgressSubscriber.
        Map<String, String> data = commonData();

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getCityList(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /***************
     * 认证视频
     ************/
    public Subscription getVerityVideo(Context context, boolean isShow, HttpOnNextListener2<VerityVideoData> listener) {

        // Fetches the verification video state, with the ProgressSubscriber flag taken from the
        // caller's isShow.
        Map<String, String> data = commonData();

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getVerityVideo(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, isShow));
    }
    /***************
     * 报名订单
     ************/
    public Subscription getOrderSignUp(Context context, String order_id, String city, HttpOnNextListener2<SignUpListData> listener) {

        // Like orderGrabList, the city goes out under "locate_city" next to order_id.
        Map<String, String> data = commonData();
        data.put("order_id", order_id);
        data.put("locate_city", city);
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getOrderSignUp(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }
    /***************
     * 订单推送人数
     ************/
    public Subscription getOrderPushNum(Context context, String order_id, HttpOnNextListener2<Map<String, Integer>> listener) {

        // Asks for a count for order_id. The listener receives a Map<String, Integer>.
        Map<String, String> data = commonData();
        data.put("order_id", order_id);

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getOrderPushNum(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }
    /***************
     * 下单支付
     ************/
    public Subscription getOrderIndexPay(Context context, String order_id,
                                         String pay_order, String price, String pay_channel,
                                         String content, String is_mixed,
                                         HttpOnNextListener2<PayData> listener) {

        // Unlike orderPay, all six fields are always put, including is_mixed, so none of them is
        // optional here.
        Map<String, String> data = commonData();
        data.put("order_id", order_id);
        data.put("pay_order", pay_order);
        data.put("price", price);
        data.put("pay_channel", pay_channel);
        data.put("content", content);
        data.put("is_mixed", is_mixed);
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getOrderIndexPay(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }
    /***************
     * 下单订单状态
     ************/
    public Subscription getOrderIndexStatus(Context context, String order_id, HttpOnNextListener2<VerityVideoData> listener) {

        // Order status query whose listener type parameter is VerityVideoData. Because the
        // Observable is raw, that pairing is not checked by the compiler.
        Map<String, String> data = commonData();
        data.put("order_id", order_id);
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getOrderIndexStatus(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }
    /***************
     * 应用配置
     ************/
    public Subscription getConfigApp(Context context, HttpOnNextListener2<AppConfigData> listener) {

        // Fetches app configuration with only the common fields, with false passed to
        // ProgressSubscriber.
        Map<String, String> data = commonData();

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getConfigApp(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }

    /***************
     * 同城人统计
     ************/
    public Subscription getComingCityNum(Context context, String city, HttpOnNextListener2<ComingCityData> listener) {

        // Fetches a count for one city, sent under the "city" key.
        Map<String, String> data = commonData();

        data.put("city", city);
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getComingCityNum(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }
    /***************
     * 同城人列表
     ************/
    public Subscription getComingUserList(Context context, String city, String sex,
                                          String age, String profession,
                                          String page, String money,
                                          String type, HttpOnNextListener2<ComingUserListData> listener) {

        // All seven filter values are put without checks; null filters are left out of the
        // signature. No page size is sent.
        Map<String, String> data = commonData();
        data.put("city", city);
        data.put("sex", sex);
        data.put("age", age);
        data.put("profession", profession);
        data.put("page", page);
        data.put("money", money);
        data.put("type", type);
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getComingUserList(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }

    /***************
     * 聊天群组
     ************/
    public Subscription getGroupDetail(Context context, String groupId, HttpOnNextListener2<GroupDetailData> listener) {

        // The group id parameter goes out under the snake_case "group_id" key.
        Map<String, String> data = commonData();
        data.put("group_id", groupId);
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getGroupDetail(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /***************
     * 发布红包
     ************/
    public Subscription sendRedPacket(Context context, String order_id,
                                      String type, String ids,
                                      String city, HttpOnNextListener2<SendRedPacketData> listener) {

        // ids is passed through as one string; any list encoding is up to the caller.
        Map<String, String> data = commonData();
        data.put("order_id", order_id);
        data.put("type", type);
        data.put("ids", ids);
        data.put("city", city);
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.sendRedPacket(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /***************
     * 抢红包
     ************/
    public Subscription grabRedPacket(Context context, String groupId, String red_packet_id, HttpOnNextListener2<GrabRedPacketData> listener) {

        // Needs both group_id and red_packet_id. It shares its request shape with
        // getRedPacketStatus but goes to a different service call.
        Map<String, String> data = commonData();
        data.put("group_id", groupId);
        data.put("red_packet_id", red_packet_id);
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.grabRedPacket(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /***************
     * 版本更新
     ************/
    public Subscription updateApp(Context context, HttpOnNextListener2<UpdateAppData> listener) {

        // Version check with only the common fields, with true passed to ProgressSubscriber.
        Map<String, String> data = commonData();
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.updateApp(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /***************
     * 红包状态刷新
     ************/
    public Subscription getRedPacketStatus(Context context, String groupId, String red_packet_id, HttpOnNextListener2<RedPacketData> listener) {

        // Same keys as grabRedPacket, sent to getRedPacketStatus.
        Map<String, String> data = commonData();
        data.put("group_id", groupId);
        data.put("red_packet_id", red_packet_id);
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getRedPacketStatus(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }
    /***************
     * 获取vip状态
     ************/
    public Subscription getVipStatus(Context context, boolean isShow, HttpOnNextListener2<VipStatusData> listener) {

        // Membership status query whose ProgressSubscriber flag is the caller's isShow.
        Map<String, String> data = commonData();

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.getVipStatus(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, isShow));
    }

    /***************
     * 获取开启设置
     ************/
    public Subscription isNotify(Context context, HttpOnNextListener2<Map<String, Integer>> listener) {

        // Reads the notification setting with only the common fields.
        Map<String, String> data = commonData();

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.isNotify(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /***************
     * 设置开启状态
     ************/
    public Subscription setNotify(Context context, HttpOnNextListener2<Map<String, Integer>> listener) {

        // Takes no value to set. The request holds only the common fields and signature, the same
        // as isNotify, and differs only in the service call it goes to.
        Map<String, String> data = commonData();

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.setNotify(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /***************
     * 发送修改密码的验证码
     ************/
    public Subscription sendForgetCaptcha(Context context, String phone, HttpOnNextListener2<CaptchaData> listener) {

        // Sends a code request for the phone through sendForgetCaptcha. Unlike getCaptcha, it has
        // no check_reg key.
        Map<String, String> data = commonData();
        data.put("phone", phone);

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.sendForgetCaptcha(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }
    /***************
     * 检查验证码
     ************/
    public Subscription checkCaptCha(Context context, String phone, String captcha, String op, HttpOnNextListener2<Map<String, Boolean>> listener) {

        // Checks a phone and captcha pair. op is passed through as given, and the listener
        // receives a Map<String, Boolean>.
        Map<String, String> data = commonData();
        data.put("phone", phone);
        data.put("captcha", captcha);
        data.put("op", op);
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.checkCaptCha(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }
    /*********
     * * 加入到黑名单  * or * 解除黑名单************
     */
    public Subscription userBlack(Context context, String black_user_id, String type, HttpOnNextListener2<Map<String, String>> listener) {

        // One call both adds and removes: the caller's type value selects the action for
        // black_user_id.
        Map<String, String> data = commonData();
        data.put("black_user_id", black_user_id);
        data.put("type", type);
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.userBlack(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }

    /*********
     * * 黑名单列表 ************
     */
    public Subscription userBlackList(Context context, String page, HttpOnNextListener2<BlackListData> listener) {
        // Pages through the blocked list with the page size fixed at "20" under "page_num".
        Map<String, String> data = commonData();
        data.put("page", page);
        data.put("page_num", "20");
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.userBlackList(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }


    /*********
     * * 用户举报 ************
     */
    public Subscription userReport(Context context, String reportUserId, String detail, String reportPicture, HttpOnNextListener2<Map<String, String>> listener) {

        // report_user_id and detail are always sent. report_picture is added only when non-empty,
        // so a report without a picture has no such key.
        Map<String, String> data = commonData();
        data.put("report_user_id", reportUserId);
        data.put("detail", detail);

        if (!TextUtils.isEmpty(reportPicture)) {
            data.put("report_picture", reportPicture);
        }

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.userReport(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }


    /*********
     * * 获取与自己聊天的userID是否在自己的黑名单列表中 ************
     */
    public Subscription isUserBlack(Context context, String userId, HttpOnNextListener2<Map<String, Integer>> listener) {

        // The user id goes out under the short key "uid", not "user_id" or "profile_user_id".
        Map<String, String> data = commonData();
        data.put("uid", userId);

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.isUserBlack(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));
    }

    /*********
     * * 获取登录的用户是否通过认证 ************
     */

    public Subscription hasPassProfession(Context context, HttpOnNextListener2<Map<String, Integer>> listener) {

        // Checks the logged-in user with only the common fields. The user is identified by
        // remember_token and the bearer header, not by an explicit id.
        Map<String, String> data = commonData();

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.hasPassProfession(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, true));
    }
    /*********
     * * 获取用户是否有未完成或未评价订单 ************
     */

    public Subscription hasWaitingOrder(Context context, HttpOnNextListener2<WaitingOrderData> listener) {
        // Same request shape as hasPassProfession, with false passed to ProgressSubscriber. The
        // listener receives WaitingOrderData.
        Map<String, String> data = commonData();

        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.hasWaitingOrder(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));

    }
    /*********
     * 报名用户选择************
     */

    public Subscription chooseUserCom(Context context, String order_id, String choose_users, HttpOnNextListener2<Map<String, String>> listener) {
        // choose_users is passed through as one string for order_id. The listener receives a
        // Map<String, String> and false is passed to ProgressSubscriber.
        Map<String, String> data = commonData();
        data.put("order_id", order_id);
        data.put("choose_users", choose_users);
        String sign = getSign(data);
        data.put("sign", sign);
        Observable observable = mApiService.chooseUserCom(data);
        return handle(observable)
                .subscribe(new ProgressSubscriber(listener, context, false));

    }
}
