/*
 * Declares the app's persisted key-value settings as getter and saver methods, which the Favor
 * library turns into an implementation backed by Android SharedPreferences. Each String constant
 * is a storage key. A getter and a saver that name the same key in @Favor read and write one
 * entry, so that value is shared across the app and survives restarts. Until the matching saver
 * has run, a getter returns its @Default text converted to the method's return type, so reading
 * before saving is allowed and simply yields the default.
 */
package com.zenviren.network.share;

import com.cocosw.favor.AllFavor;
import com.cocosw.favor.Commit;
import com.cocosw.favor.Default;
import com.cocosw.favor.Favor;

@AllFavor
public interface ShareData {

    // ====== 百度定位相关 =====
    static final String BD_CITY = "baiduCity";
    /**
     * The BD_ keys hold the values saved by saveBaiduCity, saveBaiduDistrict, saveLatitude and
     * saveLongitude.
     */
    static final String BD_DISTRICT = "baiduDistrict";
    static final String BD_LATITUDE = "latitude";
    static final String BD_LONGITUDE = "longitude";
    /**
     * The DEFAULT_ keys form a separate set from the BD_ keys. Saving one set never changes what
     * the other set's getters return.
     */
    static final String DEFAULT_CITY = "defaultCity";
    static final String DEFAULT_DISTRICT = "defaultDistrict";
    static final String DEFAULT_LOCATION = "defaultLocation";
    static final String DEFAULT_CITY_ID = "defaultCityId";
    static final String DEFAULT_DIS_ID = "defaultDisId";

    /**
     * REG_SEND is read and written as one String by getRegSend and saveRegSend, with an empty
     * default.
     */
    static final String REG_SEND = "reg_send";
    /**
     * The stored value equals the constant name, like the OFFICIAL_ keys, while most other keys
     * use camelCase or snake_case.
     */
    static final String USER_REMAIN = "USER_REMAIN";
    /**
     * 用户密码
     */
    static final String USER_PASSWORD = "USER_PASSWORD";


    /**
     * 用户uid
     */
    static final String USER_UID = "userUid";
    /**
     * 用户nickname
     */
    static final String USER_NICKNAME = "userNickname";
    /**
     * 用户gender
     */
    static final String USER_GENDER = "userGender";
    /**
     * 用户头像
     */
    static final String USER_AVATAR = "userAvatar";
    /**
     * 用户手机号
     */
    static final String USER_PHONE = "userPhone";
    /**
     * 用户Vip
     */
    static final String USER_VIP = "userVip";
    /**
     * 用户咚咚号
     */
    static final String USER_DONGDONG = "userDongdong";
    /**
     * 用户信息
     */
    static final String USER_INFO = "userInfo";
    /**
     * 新手引导页
     */
    static final String NEW_GUIDE = "new_guide";
    /**
     * AccessToken
     */
    static final String ACCESS_TOKEN = "accessToken";
    /**
     * RefreshToken
     */
    static final String REFRESH_TOKEN = "refreshToken";
    /**
     * REMEMBER_TOKEN, ACCESS_TOKEN and REFRESH_TOKEN are three independent entries. Saving one
     * never changes the others.
     */
    static final String REMEMBER_TOKEN = "remember_token";
    /**
     * 上次请求网络时间
     */
    static final String LAST_REQ_TIME = "lastReqTime";
    /**
     * 手机号
     */
    static final String PHONE_VALUE = "phoneValue";
    /**
     * The value "uid" differs from USER_UID's "userUid", so savePhoneUid and saveUserUid write two
     * distinct entries.
     */
    static final String PHONE_UID = "uid";

    /**
     * 版本名称
     */
    static final String VERSION_NAME = "versionName";
    /**
     * 系统版本信息
     */
    static final String SYS_VERSION = "sysVersion";
    static final String MENU = "menu";
    /**
     * ONLY_VERIFIED is stored as a String, and getOnlyVerified returns the text "0" when nothing
     * is saved, not a boolean.
     */
    static final String ONLY_VERIFIED = "only_verified";
    static final String MANUFACTURER = "manufacturer";
    static final String BOX_SHOW = "box_show";
    static final String BOX_LINK = "box_link";
    static final String ACT_LINK = "link";
    /**
     * IS_COURSE and IS_FIRST_START are booleans whose getters default to true, so a fresh install
     * reads true until the matching saver stores false.
     */
    static final String IS_COURSE = "isCourse";
    static final String IS_FIRST_START = "isFirstStart";


    /**
     * 用户名
     */
    static final String EASEMOB_USERNAME = "easeMobUserName";
    /**
     * 密码
     */
    static final String EASEMOB_PASSWORD = "easeMobPassWord";


    /**
     * These five keys hold numbers. Their getters default to 3 for GIRL_MALL_MAX_NUM and
     * APPCON_CHAT_MSGNUM, 1440 for APPCON_CHAT_MSGTIM, 50 for MOMENT_MAX_SIZE and 30 for
     * MOMENT_MAX_DURATION.
     */
    static final String GIRL_MALL_MAX_NUM = "girl_mall_max_num";
    static final String APPCON_CHAT_MSGNUM = "appcon_chat_msgnum";
    static final String APPCON_CHAT_MSGTIM = "appcon_chat_msgtim";
    static final String MOMENT_MAX_SIZE = "moment_max_size";
    static final String MOMENT_MAX_DURATION = "moment_max_duration";

    /**
     * All three filter values are Strings. FILTER_MALL_ID defaults to "0", while age and height
     * default to "".
     */
    static final String FILTER_AGE = "filter_age";
    static final String FILTER_HEIGHT = "filter_height";
    static final String FILTER_MALL_ID = "filter_mall_id";

    /**
     * 女孩的mainId
     */
    static final String BOY_GIRLMAIN_ID = "girlMainId";
    static final String BOY_GIRLMAIN_NAME = "girlMainName";
    /**
     * CBACK_NEXUS_TIP backs getBackNexusTip and saveBackNexusTip as a String. BACK_NEXUS_EASEMOB
     * is a separate int entry.
     */
    static final String CBACK_NEXUS_TIP = "cback_nexus_tip";
    static final String BACK_NEXUS_EASEMOB = "back_nexus_easemob";

    static final String WEB_USER_ID = "webUserId";
    /**
     * WEB_START_TYPE's stored key is "webType", used by saveWebType and getWebType.
     */
    static final String WEB_START_TYPE = "webType";

    /**
     * 客服名称、头像、账号
     */
    static final String CHAT_KEFU_NAME = "chat_kefu_name";
    /**
     * Only getChatKefuName has non-empty built-in text. The avatar and easemob getters default to
     * "".
     */
    static final String CHAT_KEFU_AVATAR = "chat_kefu_avatar";
    static final String CHAT_KEFU_EASEMOB = "chat_kefu_easemob";

    /**
     * 聊天计时
     */
    static final String CHAT_CALLBACK_DURATION = "chat_callback_duration";
    /**
     * 环信是在线
     */
    static final String EMC_ONLINE = "emcOnline";

    /**
     * The value "select_action" backs the boolean getSelectAction, which defaults to false.
     */
    static final String SELECTACTION = "select_action";


    /**
     * The three GIRL_NOT_OPEN_HOME_ getters all return built-in Chinese text when nothing is
     * saved, so a caller always gets wording to display.
     */
    static final String GIRL_NOT_OPEN_HOME_TIP = "girl_not_open_home_tip";
    static final String GIRL_NOT_OPEN_HOME_OK = "girl_not_open_home_ok";
    static final String GIRL_NOT_OPEN_HOME_CANCEL = "girl_not_open_home_cancel";

    /**
     * Each TEXT_ key stores one display string. Titles, tips and button labels have built-in
     * defaults, while the detail entries and TEXT_TIP_GIRLMALL default to "".
     */
    static final String TEXT_CHAT_TIP = "text_chat_tip";
    static final String TEXT_TIP_GIFT_DETAI = "text_tip_gift_detai";
    static final String TEXT_SMALL_GIFT_TITLE = "text_small_gift_title";
    static final String TEXT_SMALL_GIFT_TIP = "text_small_gift_tip";
    static final String TEXT_SMALL_GIFT_TIP_DETAIL = "text_small_gift_tip_detail";
    static final String TEXT_BIG_GIFT_TITLE = "text_big_gift_title";
    static final String TEXT_BIG_GIFT_TIP = "text_big_gift_tip";
    static final String TEXT_BIG_GIFT_TIP_DETAIL = "text_big_gift_tip_detail";
    static final String TEXT_MORE_GIFT_BUTTON = "text_more_gift_button";
    static final String TEXT_SEND_GIFT_BUTTON = "text_send_gift_button";
    static final String TEXT_SIGNUP_BUTTON = "text_signup_button";
    static final String TEXT_TIP_GIRLMALL = "text_tip_girlmall";
    static final String MAIL_TIP = "mailTip";
    /**
     * PUSH_TIP and MSG_TIP default to true, while MSG_TIP_MAIN and MAIL_TIP default to false.
     */
    static final String PUSH_TIP = "pushTip";
    static final String MSG_TIP = "msgTip";
    static final String MSG_TIP_MAIN = "msgTipMain";

    /**
     * The OFFICIAL_ values are all Strings with empty defaults, including OFFICIAL_IS_SHOW_POSTER,
     * which is read as text rather than as a boolean.
     */
    static final String OFFICIAL_LINK = "OFFICIAL_LINK";
    static final String OFFICIAL_KEFU = "OFFICIAL_KEFU";
    static final String OFFICIAL_IS_SHOW_POSTER = "OFFICIAL_IS_SHOW_POSTER";
    static final String OFFICIAL_POSTER = "OFFICIAL_POSTER";
    static final String OFFICIAL_JIADAO_BG = "OFFICIAL_JIADAO_BG";

    /**
     * 星座匹配信息
     */
    static final String XINGZUO_LINK = "xingzuo_link";
    /**
     * MATCH_INFO and XINGZUO_LINK are independent String entries with empty defaults.
     */
    static final String MATCH_INFO = "match_info";


    @Commit
    @Favor(MANUFACTURER)
    void saveManufacturer(String value);

    @Favor(MANUFACTURER)
    @Default("")
    String getManufacturer();

    // 保存版本名称
    @Commit
    @Favor(VERSION_NAME)
    void saveVersionName(String versionName);

    @Favor(VERSION_NAME)
    @Default("")
    String getVersionName();

    /**
     * The default "true" is converted to the boolean true, so push tips read as enabled until
     * savePushTip(false) runs.
     */
    @Favor(PUSH_TIP)
    @Default("true")
    boolean getPushTip();

    @Commit
    @Favor(PUSH_TIP)
    void savePushTip(boolean toTip);

    @Favor(PHONE_VALUE)
    @Default("")
    String getPhoneValue();

    @Commit
    @Favor(PHONE_VALUE)
    void savePhoneValue(String phoneValue);

    /**
     * Writes the "uid" entry that getPhoneUid reads, with an empty default.
     */
    @Commit
    @Favor(PHONE_UID)
    void savePhoneUid(String uid);

    @Favor(PHONE_UID)
    @Default("")
    String getPhoneUid();

    // 保存系统版本
    @Commit
    @Favor(SYS_VERSION)
    void saveSysVersion(String versionMsg);

    @Favor(SYS_VERSION)
    @Default("")
    String getSysVersion();


    @Favor(USER_REMAIN)
    @Default("")
    String getUserRemain();

    @Commit
    @Favor(USER_REMAIN)
    void saveUserRemain(String remain);


    /**
     * The password is kept as a plain String entry, and an empty string means none has been saved.
     */
    @Favor(USER_PASSWORD)
    @Default("")
    String getUserPassword();

    @Commit
    @Favor(USER_PASSWORD)
    void saveUserPassword(String password);

    // 获取用户UUid
    @Favor(USER_UID)
    @Default("")
    String getUserUid();

    @Commit
    @Favor(USER_UID)
    void saveUserUid(String uid);


    @Favor(USER_AVATAR)
    @Default("")
    String getUserAvatar();

    @Commit
    @Favor(USER_AVATAR)
    void saveUserAvatar(String avatar);

    /**
     * Returns -1 until saveUserGender runs, so callers can tell an unsaved gender from any stored
     * non-negative value.
     */
    @Favor(USER_GENDER)
    @Default("-1")
    int getUserGender();

    @Commit
    @Favor(USER_GENDER)
    void saveUserGender(int gender);

    /**
     * Reads 0 when no VIP value has been saved.
     */
    @Favor(USER_VIP)
    @Default("0")
    int getUserVip();

    @Commit
    @Favor(USER_VIP)
    void saveUserVip(int vip);

    @Favor(USER_DONGDONG)
    @Default("")
    String getUserDongdong();

    @Commit
    @Favor(USER_DONGDONG)
    void saveUserDongdong(String pushUrl);

    /**
     * 检查是否是第一次使用本程序
     */
    @Favor(IS_FIRST_START)
    @Default("true")
    boolean getIsFirstStart();

    // 保存是否是第一次启动
    @Commit
    @Favor(IS_FIRST_START)
    void saveIsFirstStart(boolean isFirstStart);

    @Favor(IS_COURSE)
    @Default("true")
    boolean getIsCourse();

    @Commit
    @Favor(IS_COURSE)
    void saveIsCourse(boolean isCourse);

    /**
     * getMenuGuide and saveMenuGuide use the NEW_GUIDE key ("new_guide") as an int. The getter
     * returns 0 before the first save.
     */
    @Favor(NEW_GUIDE)
    @Default("0")
    int getMenuGuide();

    @Commit
    @Favor(NEW_GUIDE)
    void saveMenuGuide(int version);


    // 百度定位城市名
    @Favor(BD_CITY)
    @Default("上海市")
    String getBaiduCity();

    /**
     * getBaiduCity falls back to "上海市" while getDefaultCity falls back to "深圳市", so on a fresh
     * install the two getters return different cities.
     */
    @Commit
    @Favor(BD_CITY)
    void saveBaiduCity(String city);

    // 百度定位区域名
    @Favor(BD_DISTRICT)
    @Default("")
    String getBaiduDistrict();

    @Commit
    @Favor(BD_DISTRICT)
    void saveBaiduDistrict(String district);

    // 默认定位城市名
    @Favor(DEFAULT_CITY)
    @Default("深圳市")
    String getDefaultCity();

    /**
     * Writes only the DEFAULT_CITY entry. The city ID and district are saved by their own methods
     * and can go out of step if a caller updates only one.
     */
    @Commit
    @Favor(DEFAULT_CITY)
    void saveDefaultCity(String city);

    // 默认定位城市ID
    @Favor(DEFAULT_CITY_ID)
    @Default("")
    String getDefaultCityId();

    @Commit
    @Favor(DEFAULT_CITY_ID)
    void saveDefaultCityId(String cityId);

    // 默认定位区域名
    @Favor(DEFAULT_DISTRICT)
    @Default("南山区")
    String getDefaultDistrict();

    /**
     * getDefaultDistrict returns "南山区" when unsaved, while getDefaultDisId returns "", so a
     * district name can exist without an ID.
     */
    @Commit
    @Favor(DEFAULT_DISTRICT)
    void saveDefaultDistrict(String district);

    // 默认区域ID
    @Favor(DEFAULT_DIS_ID)
    @Default("")
    String getDefaultDisId();

    @Commit
    @Favor(DEFAULT_DIS_ID)
    void saveDefaultDisId(String disId);

    @Favor(DEFAULT_LOCATION)
    @Default("")
    String getDefaultLocation();

    @Commit
    @Favor(DEFAULT_LOCATION)
    void saveDefaultLocation(String location);

    /**
     * MENU holds a single String, with an empty default.
     */
    @Favor(MENU)
    @Default("")
    String getMenu();

    @Commit
    @Favor(MENU)
    void saveMenu(String menu);

    @Commit
    @Favor(ONLY_VERIFIED)
    void saveOnlyVerified(String menu);

    @Favor(ONLY_VERIFIED)
    @Default("0")
    String getOnlyVerified();

    /**
     * Reads 0 when nothing is saved under BOX_SHOW.
     */
    @Favor(BOX_SHOW)
    @Default("0")
    int getBoxShow();

    @Favor(BOX_SHOW)
    void saveBoxShow(int show);

    @Commit
    @Favor(BOX_LINK)
    void saveBoxLink(String link);

    @Favor(BOX_LINK)
    @Default("")
    String getBoxLink();

    @Commit
    @Favor(ACT_LINK)
    void saveActLink(String act_link);

    @Favor(ACT_LINK)
    @Default("")
    String getActLink();

    // 百度重新定位后的经纬度
    @Favor(BD_LATITUDE)
    @Default("")
    String getLatitude();

    /**
     * Latitude and longitude are stored as Strings with "" as default, so a caller converting them
     * to numbers must handle the empty case.
     */
    @Commit
    @Favor(BD_LATITUDE)
    void saveLatitude(String latitude);

    // 百度重新定位后的经纬度
    @Favor(BD_LONGITUDE)
    @Default("")
    String getLongitude();

    // 百度重新定位后的经纬度
    @Commit
    @Favor(BD_LONGITUDE)
    String saveLongitude(String longitude);

    @Commit
    @Favor(LAST_REQ_TIME)
    void saveLastReqTime(String time);

    /**
     * Defaults to "0", so parsing it as a number before the first saveLastReqTime gives 0, whereas
     * most String keys here default to "".
     */
    @Favor(LAST_REQ_TIME)
    @Default("0")
    String getLastReqTime();

    /**
     * Returns "" until saveAccessToken runs, and that empty string is the only sign that no token
     * is stored.
     */
    @Favor(ACCESS_TOKEN)
    @Default("")
    String getAccessToken();

    @Commit
    @Favor(ACCESS_TOKEN)
    void saveAccessToken(String accessToken);

    @Commit
    @Favor(REFRESH_TOKEN)
    void saveRefreshToken(String accessToken);

    @Favor(REFRESH_TOKEN)
    @Default("")
    String getRefreshToken();

    @Commit
    @Favor(GIRL_MALL_MAX_NUM)
    void saveGirlMallMaxNum(int AppconChatMsgnum);

    /**
     * Returns 3 until saveGirlMallMaxNum stores another int.
     */
    @Favor(GIRL_MALL_MAX_NUM)
    @Default("3")
    int getGirlMallMaxNum();

    @Favor(APPCON_CHAT_MSGNUM)
    void saveAppconChatMsgnum(int AppconChatMsgnum);

    @Favor(APPCON_CHAT_MSGNUM)
    @Default("3")
    int getAppconChatMsgnum();

    @Commit
    @Favor(APPCON_CHAT_MSGTIM)
    void saveAppconChatMsgTim(int AppconChatMsgTim);

    @Favor(APPCON_CHAT_MSGTIM)
    @Default("1440")
    int getAppconChatMsgTim();

    @Commit
    @Favor(BOY_GIRLMAIN_ID)
    void saveGirlMainId(String girlMainId);

    /**
     * The ID and name under BOY_GIRLMAIN_ID and BOY_GIRLMAIN_NAME are saved separately, so either
     * can be empty while the other is set.
     */
    @Favor(BOY_GIRLMAIN_ID)
    @Default("")
    String getGirlMainId();

    @Commit
    @Favor(BOY_GIRLMAIN_NAME)
    void saveGirlMainName(String girlMainName);

    @Favor(BOY_GIRLMAIN_NAME)
    @Default("")
    String getGirlMainName();

    @Commit
    @Favor(WEB_USER_ID)
    void saveWebUserId(String girlMainId);

    /**
     * getWebUserId and getWebType each default to "" and are written independently.
     */
    @Favor(WEB_USER_ID)
    @Default("")
    String getWebUserId();

    @Commit
    @Favor(WEB_START_TYPE)
    void saveWebType(String girlMainName);

    @Favor(WEB_START_TYPE)
    @Default("")
    String getWebType();

    @Commit
    @Favor(CHAT_KEFU_AVATAR)
    void saveChatKefuAvatar(String kefuAvatar);

    @Favor(CHAT_KEFU_AVATAR)
    @Default("")
    String getChatKefuAvatar();

    @Commit
    @Favor(CHAT_KEFU_NAME)
    void saveChatKefuName(String kefuName);

    /**
     * Falls back to the built-in name "Hi空间客服" when no support name has been saved.
     */
    @Favor(CHAT_KEFU_NAME)
    @Default("Hi空间客服")
    String getChatKefuName();

    @Commit
    @Favor(CHAT_KEFU_EASEMOB)
    void saveChatKefuEasemob(String kefuEasemob);

    @Favor(CHAT_KEFU_EASEMOB)
    @Default("")
    String getChatKefuEasemob();

    @Commit
    @Favor(EASEMOB_USERNAME)
    void saveEaseMobUserName(String value);

    /**
     * The easemob user name and password are two independent String entries with empty defaults.
     */
    @Favor(EASEMOB_USERNAME)
    @Default("")
    String getEaseMobUserName();

    @Commit
    @Favor(EASEMOB_PASSWORD)
    void saveEaseMobPassWord(String value);

    @Favor(EASEMOB_PASSWORD)
    @Default("")
    String getEaseMobPassWord();

    @Commit
    @Favor(CHAT_CALLBACK_DURATION)
    void saveChatDuration(int chat_callback);

    /**
     * Returns 0 until saveChatDuration stores an int.
     */
    @Favor(CHAT_CALLBACK_DURATION)
    @Default("0")
    int getChatDuration();

    @Commit
    @Favor(EMC_ONLINE)
    void saveEmcOnline(boolean chat_callback);

    /**
     * Reads false until saveEmcOnline(true) runs.
     */
    @Favor(EMC_ONLINE)
    @Default("false")
    boolean getEmcOnline();

    @Favor(MSG_TIP)
    @Default("true")
    boolean getMsgTip();

    @Commit
    @Favor(MSG_TIP)
    void saveMsgTip(boolean msgTip);

    @Favor(MSG_TIP_MAIN)
    @Default("false")
    boolean getMsgTipMain();

    @Commit
    @Favor(MSG_TIP_MAIN)
    void saveMsgTipMain(boolean msgTip);

    @Commit
    @Favor(MAIL_TIP)
    void saveMailTip(boolean msgTip);

    @Favor(MAIL_TIP)
    @Default("false")
    boolean getMailTip();

    /**
     * Writes the CBACK_NEXUS_TIP entry that getBackNexusTip reads back.
     */
    @Commit
    @Favor(CBACK_NEXUS_TIP)
    void saveBackNexusTip(String textBigGiftTip);

    @Favor(CBACK_NEXUS_TIP)
    @Default("")
    String getBackNexusTip();

    /**
     * An int entry separate from the tip text, defaulting to 0.
     */
    @Favor(BACK_NEXUS_EASEMOB)
    @Default("0")
    int getBackNexusEasemob();

    @Commit
    @Favor(BACK_NEXUS_EASEMOB)
    void saveBackNexusEasemob(int cbackNexusEasemob);

    @Commit
    @Favor(GIRL_NOT_OPEN_HOME_TIP)
    void saveGirlNotOpenHomeTip(String textNotOpenHome);

    @Favor(GIRL_NOT_OPEN_HOME_TIP)
    @Default("对方暂时没有开启主场，去邀请Ta聊天吧~")
    String getGirlNotOpenHomeTip();


    @Commit
    @Favor(GIRL_NOT_OPEN_HOME_OK)
    void saveGirlNotOpenHomeOk(String value);

    @Favor(GIRL_NOT_OPEN_HOME_OK)
    @Default("邀请聊天")
    String getGirlNotOpenHomeOk();

    @Commit
    @Favor(GIRL_NOT_OPEN_HOME_CANCEL)
    void saveGirlNotOpenHomeCancel(String value);

    @Favor(GIRL_NOT_OPEN_HOME_CANCEL)
    @Default("暂不")
    String getGirlNotOpenHomeCancel();


    @Favor(SELECTACTION)
    @Default("false")
    boolean getSelectAction();

    @Commit
    @Favor(SELECTACTION)
    void saveSelectAction(boolean select);

    @Commit
    @Favor(MATCH_INFO)
    void saveMatchInfo(String info);

    /**
     * Reads the MATCH_INFO entry written by saveMatchInfo, with an empty default.
     */
    @Favor(MATCH_INFO)
    @Default("")
    String getMatchinfo();

    @Commit
    @Favor(XINGZUO_LINK)
    void saveXingZuoLink(String link);

    @Favor(XINGZUO_LINK)
    @Default("")
    String getXingZuoLink();

    @Commit
    @Favor(TEXT_CHAT_TIP)
    void saveTextChatTip(String textChatTip);

    /**
     * Supplies a built-in Chinese notice until saveTextChatTip stores other text.
     */
    @Favor(TEXT_CHAT_TIP)
    @Default("hi空间提醒：你们可以私信聊天啦，文明聊天交友哦")
    String getTextChatTip();


    @Commit
    @Favor(TEXT_TIP_GIFT_DETAI)
    void saveTextTipGiftDetai(String textTipGiftDetai);

    /**
     * The gift-detail getters default to "", so an empty result means no detail text has been
     * saved.
     */
    @Favor(TEXT_TIP_GIFT_DETAI)
    @Default("")
    String getTextTipGiftDetai();


    @Commit
    @Favor(TEXT_SMALL_GIFT_TITLE)
    void saveTextSmallGiftTitle(String textSmallGiftTitle);

    @Favor(TEXT_SMALL_GIFT_TITLE)
    @Default("随手小礼")
    String getTextSmallGiftTitle();


    @Commit
    @Favor(TEXT_SMALL_GIFT_TIP)
    void saveTextSmallGiftTip(String textSmallGiftTip);

    @Favor(TEXT_SMALL_GIFT_TIP)
    @Default("小礼品送出不再退回")
    String getTextSmallGiftTip();


    @Commit
    @Favor(TEXT_SMALL_GIFT_TIP_DETAIL)
    void saveTextSmallGiftTipDetail(String textSmallGiftTipDetail);

    @Favor(TEXT_SMALL_GIFT_TIP_DETAIL)
    @Default("")
    String getTextSmallGiftTipDetail();

    @Commit
    @Favor(TEXT_BIG_GIFT_TITLE)
    void saveTextBigGiftTitle(String textBigGiftTitle);

    @Favor(TEXT_BIG_GIFT_TITLE)
    @Default("豪气大礼")
    String getTextBigGiftTitle();

    @Commit
    @Favor(TEXT_BIG_GIFT_TIP)
    void saveTextBigGiftTip(String textBigGiftTip);

    /**
     * The default text is shown as-is until saveTextBigGiftTip replaces it.
     */
    @Favor(TEXT_BIG_GIFT_TIP)
    @Default("三天内女孩未答应与你面基，礼物将自动退回账户")
    String getTextBigGiftTip();

    @Commit
    @Favor(TEXT_BIG_GIFT_TIP_DETAIL)
    void saveTextBigGiftTipDetail(String textBigGiftTipDetail);

    @Favor(TEXT_BIG_GIFT_TIP_DETAIL)
    @Default("")
    String getTextBigGiftTipDetail();

    @Commit
    @Favor(TEXT_MORE_GIFT_BUTTON)
    void saveTextMoreGftButton(String textMoreGftButton);

    /**
     * saveTextMoreGftButton and getTextMoreGftButton share TEXT_MORE_GIFT_BUTTON.
     */
    @Favor(TEXT_MORE_GIFT_BUTTON)
    @Default("加送惊喜")
    String getTextMoreGftButton();


    @Commit
    @Favor(TEXT_SEND_GIFT_BUTTON)
    void saveTextSendGiftButton(String textSendGiftButton);

    @Favor(TEXT_SEND_GIFT_BUTTON)
    @Default("传达心意")
    String getTextSendGiftButton();

    @Commit
    @Favor(TEXT_SIGNUP_BUTTON)
    void saveTextSignupButton(String textSignupButton);

    @Favor(TEXT_SIGNUP_BUTTON)
    @Default("选Ta面基")
    String getTextSignupButton();

    @Commit
    @Favor(TEXT_TIP_GIRLMALL)
    void saveTextTipGirlmall(String textTipGirlmall);

    @Favor(TEXT_TIP_GIRLMALL)
    @Default("")
    String getTextTipGirlmall();

    @Favor(MOMENT_MAX_DURATION)
    void saveMomentMaxDuration(int momentMaxDuration);

    /**
     * Returns 30 until saveMomentMaxDuration runs.
     */
    @Favor(MOMENT_MAX_DURATION)
    @Default("30")
    int getMomentMaxDuration();

    @Favor(MOMENT_MAX_SIZE)
    void saveMomentMaxSize(int momentMaxSize);

    /**
     * Returns 50 until saveMomentMaxSize runs.
     */
    @Favor(MOMENT_MAX_SIZE)
    @Default("50")
    int getMomentMaxSize();

    @Commit
    @Favor(FILTER_AGE)
    void saveFilterAge(String age);

    @Favor(FILTER_AGE)
    @Default("")
    String getFilterAge();

    @Commit
    @Favor(FILTER_HEIGHT)
    void saveFilterHeight(String height);

    @Favor(FILTER_HEIGHT)
    @Default("")
    String getFilterHeight();

    @Commit
    @Favor(FILTER_MALL_ID)
    void saveFilterMallId(String mall_id);

    /**
     * Defaults to "0" rather than "", unlike the age and height filters.
     */
    @Favor(FILTER_MALL_ID)
    @Default("0")
    String getFilterMallId();

    @Commit
    @Favor(REMEMBER_TOKEN)
    void saveRememberToken(String token);

    @Favor(REMEMBER_TOKEN)
    @Default("")
    String getRememberToken();

    /**
     * The user info is kept as one String, empty until saveUserInfo runs.
     */
    @Commit
    @Favor(USER_INFO)
    void saveUserInfo(String userInfo);

    @Favor(USER_INFO)
    @Default("")
    String getUserInfo();

    @Commit
    @Favor(USER_NICKNAME)
    void saveUserNickname(String nickname);

    @Favor(USER_NICKNAME)
    @Default("")
    String getUserNickname();

    @Commit
    @Favor(USER_PHONE)
    void saveUserPhone(String phone);

    @Favor(USER_PHONE)
    @Default("")
    String getUserPhone();

    /**
     * The speList argument is stored whole as one String under REG_SEND.
     */
    @Commit
    @Favor(REG_SEND)
    void saveRegSend(String speList);

    @Favor(REG_SEND)
    @Default("")
    String getRegSend();

    /**
     * saveOfficialLInk writes the same OFFICIAL_LINK entry that getOfficialLink reads, even though
     * the two names differ in letter case.
     */
    @Commit
    @Favor(OFFICIAL_LINK)
    void saveOfficialLInk(String official);

    @Favor(OFFICIAL_LINK)
    @Default("")
    String getOfficialLink();

    @Commit
    @Favor(OFFICIAL_KEFU)
    void saveOfficialKefu(String official);

    @Favor(OFFICIAL_KEFU)
    @Default("")
    String getOfficialKefu();

    @Commit
    @Favor(OFFICIAL_IS_SHOW_POSTER)
    void saveOfficialIsShow(String official);

    /**
     * Returns "" rather than a boolean when no show flag has been saved.
     */
    @Favor(OFFICIAL_IS_SHOW_POSTER)
    @Default("")
    String getOfficialIsShow();

    @Commit
    @Favor(OFFICIAL_POSTER)
    void saveOfficialPoster(String official);

    @Favor(OFFICIAL_POSTER)
    @Default("")
    String getOfficialPoster();

    @Commit
    @Favor(OFFICIAL_JIADAO_BG)
    void saveOfficialJiaDao(String official);

    /**
     * The last of the OFFICIAL_ entries. It reads the text saved by saveOfficialJiaDao, or "".
     */
    @Favor(OFFICIAL_JIADAO_BG)
    @Default("")
    String getOfficialJiaDao();

}
