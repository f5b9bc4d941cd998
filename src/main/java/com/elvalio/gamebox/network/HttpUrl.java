/*
 * Central table of server addresses for the app. Most entries are the prefix returned by getMode()
 * followed by a controller/action path, built once while the class initializes, from top to
 * bottom. Final entries then never change; non-final ones can be reassigned by any code, but no
 * other field is recomputed when that happens. The payment pair wxpay_url and alipay_url use
 * URL_Pay instead, and a few entries are absolute addresses. Callers read these strings directly,
 * and nothing in the class sends requests.
 */
package com.elvalio.gamebox.network;

/**
 * Holds only static members. Reading a compile-time constant such as URL_WWW does not initialize
 * the class, but touching any other member runs every initializer below in declaration order.
 */
public class HttpUrl {

    /**
     * 调试模式
     */
    public static boolean isDebug;

    /**
     * Reports the same flag getMode() consults. isDebug has no initializer, so it starts false.
     * Assigning HttpUrl.isDebug from another class first initializes HttpUrl, so every field built
     * from getMode() is computed while the flag is still false, whatever is assigned afterwards.
     */
    public static boolean getLog() {
        // Returns the field's value at each call, unlike the URL fields, which captured it once.
        return isDebug;
    }

    // 测试地址
    public static String URL_DEBUG     = "https://sdk.gamebox.example/cdcloud2/";
    // 正式地址
    public static String URL_RELEASE   = "https://sdk.gamebox.example/cdcloud2/";
    //网站地址
    public static final String URL_WWW = "https://sdk.gamebox.example/";

    /**
     * URL_WWW, WX_REFER and URL_FOLDER are final with literal values, so they are compile-time
     * constants that javac copies into every class using them; after one is edited, those classes
     * must be recompiled. WX_REFER has no trailing slash, unlike URL_WWW, so a path appended to it
     * needs its own "/".
     */
    public static final String WX_REFER = "https://sdk.gamebox.example";

    /**
     * Prefix for wxpay_url and alipay_url only. It equals URL_WWW + URL_FOLDER, the same text as
     * URL_DEBUG and URL_RELEASE. Being non-final, it can be reassigned, but the two payment fields
     * already hold the value read at class initialization.
     */
    public static String URL_Pay = "https://sdk.gamebox.example/cdcloud2/";
    //默认文件夹
    public static final String URL_FOLDER = "cdcloud2/";

    /**
     * Chooses the prefix for nearly every field below. With isDebug false it returns URL_RELEASE;
     * since URL_DEBUG and URL_RELEASE currently hold the same text, both branches give the same
     * prefix. It reads the two fields at call time, so it must run after their initializers: a
     * field declared above them that called getMode() would get null and build the text "null"
     * followed by its path.
     */
    public static String getMode() {
        // Evaluated anew on each call, so a later call reflects a reassigned URL_DEBUG,
        // URL_RELEASE or isDebug, unlike the stored fields.
        return  isDebug ? URL_DEBUG : URL_RELEASE ;
    }
    //交易相关
    public static final String DEAL_LIST = getMode() + "transaction/transactionlists";
    /**
     * Paths have no leading slash because the prefix already ends in "/"; the prefix followed by
     * "gameindex/h5transactionlists" leaves exactly one slash between the "cdcloud2" folder and
     * the controller.
     */
    public static final String DEAL_LIST_H5 = getMode() + "gameindex/h5transactionlists";

    //交易记录
    public static final String DEAL_RECORD = getMode() + "transaction/trades";
    //交易游戏转换gid
    public static final String GET_CHANGE_GID = getMode() + "game/changeGid";
    //交易详情
    public static final String DEAL_DETAIL = getMode() + "transaction/details";
    //出售游戏搜索
    public static final String SEARCHER_GAME = getMode() + "transaction/searchxiaohaogamelists";
    //出售游戏选择
    public static final String DEALSELL_GAME = getMode() + "transaction/gamelists";
    //出售小号选择
    public static final String DEALSELL_XIAOHAO = getMode() + "transaction/xiaohaolists";
    //交易下架
    public static final String DEALSELL_OFF = getMode() + "transaction/off";
    //交易绑定验证码
    public static final String DEALSELL_YZM = getMode() + "user/yzm3";
    // 交易购买
    public static final String DEAL_JZPAY = getMode() + "pigpay/buy";

    /**
     * get_img and the other finals built from getMode() are not compile-time constants, since a
     * method call produces them; classes using them read the value from HttpUrl at run time
     * instead of holding a copy.
     */
    public static final String get_img = getMode() + "user/getloading";

    //手机绑定状态
    public static final String getcheckBinding = getMode() + "user/phoneBangState";
    //解除手机绑定
    public static final String getchangeBinding = getMode() + "user/jieBinding";
    //返利信息
    public static final String getRebateMessage = getMode() + "gm/checkFanli";
    //提交返利申请
    public static final String submitRebateInfo = getMode() + "gm/applyFanli";
    //返利记录
    public static final String getRebateRecord = getMode() + "gm/listFanli";
    //交易支付宝支付
    public static final String DEAL_Alipay = getMode() + "xxpay/alipay";
    //交易微信支付
    public static final String DEAL_WXPAY = getMode() + "xxpay/wxpay";


    //宝箱相关

    public static final String get_coin_list_recommend = getMode() + "Treasure/index";
    /**
     * The Treasure entries share one controller segment and differ only in the action after it;
     * each is final, so every reader in the process sees the same string.
     */
    public static final String get_coin_list_hot = getMode() + "Treasure/hotindex";
    /**
     * Like every getMode() entry here, this value carries no query string, so any request
     * parameters the endpoint needs are not part of it.
     */
    public static final String get_coin_list_speed = getMode() + "Treasure/completeindex";
    /**
     * Concatenation happens once, at class initialization; reading the field later does no string
     * building.
     */
    public static final String get_coin_rotation_image = getMode() + "Treasure/carousel";
    public static final String get_coin_top = getMode() + "Treasure/getlog";
    public static final String get_coin_details = getMode() + "Treasure/qinfo";
    public static final String get_coin_details_now = getMode() + "Treasure/logs";
    public static final String get_coin_details_history = getMode() + "Treasure/history";
    /**
     * The action "user_logs" contains an underscore; segments are used verbatim, with no case or
     * separator normalisation by this class.
     */
    public static final String get_coin_my_record = getMode() + "Treasure/user_logs";
    public static final String get_coin_start_prize = getMode() + "Treasure/treasure_info";
    //提交领奖接口
    public static final String get_coin_add_prize = getMode() + "Treasure/get_treasure";
    /**
     * Sits after get_coin_add_prize. The H5 group that follows mixes final fields with non-final
     * ones such as get_type_h5_game, which any code can reassign at run time.
     */
    public static final String get_coin_buy_dialog = getMode() + "Treasure/qgetinfo";
    // ----------------------------------H5游戏数据------------------------------------------
    //h5游戏分类
    public static final String url_gameh5_Type = getMode() + "game/h5gamestypes";
    //h5首页游戏数据
    public static final String get_synewgame_h5_url = getMode() + "game/h5homegamelists";
    //h5游戏分类数据
    public static String get_type_h5_game = getMode() + "game/h5allTypeGame";
    //h5轮播数据
    public static String get_slide_h5_url = getMode() + "game/h5gameSlide";
    //h5最新游戏
    public static String get_newgame_urlh5 = getMode() + "game/h5newgame";
    //h5热门游戏数据
    public static String get_hotgame_h5_url = getMode() + "game/h5gamepk";
    //H5游戏主界面推荐的数据
    public static String get_recommend_h5_url = getMode() + "game/h5index";
    //h5游戏详情数据
    public static String get_h5_gamedetail_url = getMode() + "game/h5gameDetails";
    //h5周榜数据
    public static String get_h5_game_week = getMode() + "game/h5week";
    //日榜数据
    public static String get_h5_game_day = getMode() + "game/h5day";
    //玩过游戏
    public static String get_h5_game_played = getMode() + "game/h5mygame";
    //h5游戏详情攻略
    public static String get_h5_game_infomation = getMode() + "game/h5getInfomation";
    //h5游戏服务器接口
    public static String get_h5_game_server = getMode() + "game/h5detailserver";



    //游戏分类
    public static final String url_game_Type = getMode() + "game/gamestypes";
    // 游戏全部分类数据接口
    public static final String All_Get_Game = getMode() + "gameindex/alltypegame";
    //游戏详情送积分
    public static final String Game_Details_Send_Score = getMode() + "game/gamescore";


    //我的投诉记录
    public static final String get_My_Compaint = getMode() + "Userexpand/myquestion";

    //获取邀请人信息
    public static final String getInvateMessage = getMode() + "welcome/about";

    //游戏详情换游戏
    public static final String get_gamedetails_changegame = getMode() + "game/gamechange";

    //首页游戏数据
    public static final String get_synewgame_url = getMode() + "game/homegamelists";


    //赚积分活动
    //新手任务
    public static final String GET_NOVICE_TASK = getMode() + "Task/Junior";
    //勋章任务
    public static final String GET_MEDAL_TASK = getMode() + "Task/medal";
    //日常任务
    public static final String GET_DAILY_TASK = getMode() + "Task/daily";
    //领取奖励
    public static final String ACHIEVE_TASK = getMode() + "Task/achieve";

    //游戏大全游戏分类
    public static final String Game_Type_All = getMode() + "game/gamestypesall";
    //搜索所有游戏
    public static final String LookUp_Game_All = getMode() + "game/toSearchall";
    //搜索热门游戏
    public static final String LookUP_Hot_Game = getMode() + "game/searchall";

    /**
     * 最顶部的游戏类型
     */
    //游戏分类数据
    public static String get_type_game = getMode() + "game/allTypeGame";

    /**
     * 首页兼容的游戏类型
     */
    public static String get_download_url = getMode() + "one/game";
    /**
     * 首页顶部大图动画
     */
    public static String get_slide_url = getMode() + "game/gameSlide";

    /**
     * 首页新游
     */
    public static String get_newgame_url = getMode() + "game/newgame";

    /**
     * 首页代金券
     */
    public static String get_vouchers_url = getMode() + "Pay/djq_remain";


    /**
     * 获取轮播和PK图片的地址
     */
    public static String get_hotgame_url = getMode() + "game/gamepk";


    /**
     * 获取手游分类推荐游戏
     */
    public static String get_recommend_url = getMode() + "game/index";

    /**
     * 获取服务器数据
     */
    public static String get_server_url = getMode() + "game/getserver";


    /**
     * 获取搜索游戏数据
     */
    public static String get_search_url = getMode() + "game/toSearch";


    /**
     * 获取游戏详情数据
     */
    public static String get_gamedetail_url = getMode() + "gameindex/gamedetails";

    /**
     * 获取游戏详情评论
     */
    public static String get_gamedetailcomments_url = getMode() + "Comments/get";
    //h5游戏评论接口
    public static String get_answer_comment = getMode() + "h5comments/get";
    /**
     * 在三级评论下获取二三级复合评论
     */
    public static String get_Segamedetailcomments_url = getMode() + "Comments/listscomments";

    /**
     * 赞评论的接口
     */
    public static String get_likegamedetailcomments_url = getMode() + "Comments/good";
    /**
     * H5 counterpart of get_likegamedetailcomments_url, with the same action "good" under the
     * "H5comments" controller. Like its neighbours it is non-final, so assigning it elsewhere
     * changes this field only, and nothing derived from it is rebuilt.
     */
    public static String get_H5likegamedetailcomments_url = getMode() + "H5comments/good";

    /**
     * 提交评论
     */
    public static String send_gamedetailcomments_url = getMode() + "Comments/commit";
    //h5提交评论
    public static String send_h5gamedetailcomment_url = getMode() + "H5comments/commit";

    /**
     * Built under the gameindex controller rather than Comments. Distinct fields can hold
     * identical text: get_h5_game_server and get_game_H5server_url both end in
     * "game/h5detailserver", so changing one leaves the other as it was.
     */
    public static String get_gamedetails_comment = getMode() + "gameindex/gameshequ";

    /**
     * 获取h5游戏详情评论
     */
    public static String get_H5Segamedetailcomments_url = getMode() + "H5comments/listscomments";

    /**
     * 普通注册
     */
    public static String normal_register_url = getMode() + "user/GeneralReg";



    /**
     * 手机号注册验证码
     */
    public static String yzm_url = getMode() + "user/yzm";


    /**
     * 忘记密码
     */
    public static String forgetpwd_url = getMode() + "user/forgetPassword";



    /**
     * 手机号注册
     */
    public static String phone_register_url = getMode() + "user/register";



    /**
     * 登录
     */
    public static String login_url = getMode() + "user/login";


    /**
     * 获取实名认证状态的地址
     */
    public static String getAuthentication = getMode() + "user/is_check";

    /**
     * 实名认证
     */
    public static String setAuthentication = getMode() + "user/idcheck";



    /**
     * 领取激活码
     */
    public static String getCode = getMode() + "gift/getCode";




    /**
     * 我的激活码
     */
    public static String getMygift = getMode() + "user/mygift";

    /**
     * 设置手机号绑定
     */
    public static String getBinding = getMode() + "user/phoneBinding";



    /**
     * 游戏详情礼包
     */
    public static String getGameDetialGiftBag = getMode() + "game/gameGift";



    /**
     * 综合新闻接口
     */
    public static String getMessage1 = getMode() + "Information/news";
    //最新活动
    public static String getMessage2 = getMode() + "Information/activitys";
    //游戏攻略
    public static String getMessage3 = getMode() + "Information/raiders";
    //游戏美图
    public static String getMessage4 = getMode() + "Information/beauty";

    /**
     * h5游戏大区服务器
     */
    public static String get_game_H5server_url = getMode() + "game/h5detailserver";

    /**
     * 游戏大区服务器
     */
    public static String get_game_server_url = getMode() + "game/detailserver";

    /**
     * 游戏详情攻略
     */
    public static String get_gameDetailsInfomation_url = getMode() + "game/getInfomation";



    /**
     * 修改用户昵称
     */
    public static String get_changename_url = getMode() + "user/setName";

    /**
     * 验证用户是否是VIP
     */
    public static String get_checkIsVip_url = getMode() + "Supermember/getSupermember";

    /**
     * 提取平台币
     */
    public static String get_getptb_url = getMode() + "user/get_money";

    /**
     * 找回密码修改新密码
     */
    public static String set_pass_url = getMode() + "user/setPass";


    /**
     * 联系方式
     */
    public static String get_customer_url = getMode() + "user/about";


    /**
     * 协议地址
     */
    public static String agreement_url = getMode() + "user/information";



    /**
     * 隐私
     */
    public static String privacy_url = getMode() + "user/yinsi";



    /**
     * 微信支付地址
     */
    public static String wxpay_url = URL_Pay + "Wxpay/wxpay";
    /**
     * 会员微信支付地址
     */
    public static String wxvippay_url = getMode() + "monthcardv2/weixin";


    /**
     * 支付宝支付地址
     */
    public static String alipay_url = URL_Pay + "Alipay/alipay";

    /**
     * 会员支付宝支付地址
     */
    public static String aliViPpay_url = getMode() + "monthcardv2/alipay";


    /**
     * 平台币支付地址
     */
    public static String JZpay_url = getMode() + "jzpay/pay";



    /**
     * 获取平台币数据
     */
    public static String search_ptb_url = getMode() + "Pay/index";



    /**
     * 获取平台币记录地址
     */
    public static String ptb_record_url = getMode() + "Pay/ptbRecord";



    /**
     * 点击平台游戏面板获取的游戏数据
     */
    public static String ptb_gameRecord_url = getMode() + "Pay/gameRecord";



    /**
     * 获取邀请好友界面接口
     */
    public static String get_invate_url = getMode() + "Invited/getlist";

    /**
     * 获取更新数据地址
     */
    public static String get_update_url = getMode() + "Update/versionCode";

    /**
     * 获取极光数据地址
     */
    public static String get_jpush_url = "https://sdk.gamebox.example/Apicloud/Getjpush/start";



    /**
     * 积分商城首页
     */
    public static String get_mall_index_url = getMode() + "Shop/index";



    /**
     * 积分商城商品详情
     */
    public static String get_mall_detail_url = getMode() + "Shop/gift";



    /**
     * 积分商城商品列表
     */
    public static String get_mall_list_url = getMode() + "Shop/listgift";



    /**
     * 积分兑换记录
     */
    public static String get_exchage_record_url = getMode() + "Shop/score";



    /**
     * 主页新游
     */
    public static String get_Main_data = getMode() + "gameindex/gameindex";



    /**
     * 积分兑换
     */
    public static String get_mall_dogift_url = getMode() + "Shop/dogift";



    /**
     * 验证积分数量
     */
    public static String get_mall_score_url = getMode() + "Shop/checkjf";



    /**
     * 兑换券
     */
    public static String get_mall_coin_url = getMode() + "GoldCoin/getcoin";



    /**
     * 兑换代金券
     */
    public static String get_exchange_coin_url = getMode() + "GoldCoin/exchangedjq";



    /**
     * 添加收货地址
     */
    public static String put_address__url = getMode() + "Shop/addaddress";



    /**
     * 做积分任务
     */
    public static String get_make_score__url = getMode() + "Shop/task";



    /**
     * 积分签到
     */
    public static String get_mall_sign__url = getMode() + "Shop/signin";



    /**
     * 获取积分任务数据
     */
    public static String mall_gettask_url = getMode() + "Shop/gettask";



    /**
     * 选择兑换代金券的游戏
     */
    public static String exchange_game_url = getMode() + "GoldCoin/gamelist";
    //各大SDK登陆
    //QQ获取UnionID
    public static String GET_QQ_UNIONID = "https://graph.qq.com/oauth2.0/me?access_token=ACCESSTOKEN&unionid=1";
    //微信获授权码
    public static String GET_CODE_REQUEST = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
    //微信获取用户信息
    public static String GET_USER_INFO = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";

    /**
     * 回收游戏
     */

    //回收游戏列表gamelists
    public static final String get_recycle_game = getMode() + "OfficialTransGold/gamelists";
    //回收账号详情
    public static final String get_detail_account = getMode() + "OfficialTransGold/xiaohaoInfo";
    //回收交易记录
    public static final String get_recycle_record = getMode() + "OfficialTransGold/trades";
    /**
     * Closes the OfficialTransGold group whose submit action API.RetrofitAPI posts to. That
     * interface resolves against URL_DEBUG directly, while these fields use getMode(); with the
     * current prefixes both give the same address.
     */
    public static final String redeem_accoutn = getMode() + "OfficialTransGold/redemption";//回收赎回

    // --------------------------试玩接口url段-----------------------

    //试玩列表
    public static final String get_try_task = getMode() + "Task/Trial";

    //试玩任务详情
    public static final String get_try_task_detail = getMode() + "Task/trialInfo";
    //试玩记录
    public static final String get_try_task_record = getMode() + "Task/logInfo";

    //点击开玩接口
    public static final String accept_try_task = getMode() + "Task/getTrial";

    //领取奖励接口
    public static final String get_task_reward = getMode() + "Task/achieveTrial";


    // --------------------------专题接口----------------------
    //////专题详情链接
    public static final String get_topic_detail = getMode() + "Topic/indexInfo";

    //////专题评论
    public static final String send_topic_comment = getMode() + "Topic/addcooonets";

    ///////专题评论列表
    public static final String get_topic_comment_detail = getMode() + "topic/listscomments";

    ///////专题点赞
    public static final String set_topic_comment_good = getMode() + "topic/good";

    //////往期专题
    public static final String get_past_topic = getMode() + "topic/indexList";



    //-----------------------------视频接口
//    视频列表
    public static final String get_video_list = getMode() + "video/index";

//    视频我的喜欢列表
    public static final String get_video_like_list = getMode() + "video/my_foot";

    //    视频点赞
    public static final String set_video_good = getMode() + "video/good";


    // ---------------论坛版块接口url段-----------------------
    //评论回复

    public static String comment_commit = getMode() + "shequ/commit";
//    帖子列表

    public static String get_post_list = getMode() + "shequ/lists";

    //    关注列表
    public static String get_care_post_list = getMode() + "shequ/mylists";

    //    收藏
    public static String collect_post = getMode() + "shequ/collect";

    //    帖子详情
    public static String get_post_detail = getMode() + "shequ/commentsinfo";

    //   删除帖子
    public static String delete_post = getMode() + "shequ/del";

    //    帖子评论
    public static String get_post_comments = getMode() + "shequ/listscomments";


    //    论坛话题列表


    public static String get_topic_list = getMode() + "shequ/topiclists";


    //    用户收藏
    public static String get_collect_post = getMode() + "Userexpand/collectioncomments";

//    用户公开性帖子

    public static String get_my_post = getMode() + "Userexpand/mycomments";

    //      我的论坛信息

    public static String get_information_my = getMode() + "Userexpand/my";


//    关注别人

    public static String set_care = getMode() + "Userexpand/attention";

//    举报

    public static String report_post = getMode() + "Userexpand/report";


    // ---------------优惠券接口url段-----------------------
    //    领券中心推荐列表

    public static String Counpon_Hall_Djq = getMode() + "coupon/center";

    //    我的优惠券记录
    public static String Counpon_My_Record = getMode() + "coupon/mycoupons";


    //    我的H5优惠券记录
    public static String Counpon_My_Recordh5 = getMode() + "CouponH5/mycoupons";

    //    领取代金券
    public static String Receive_Coupon = getMode() + "Coupon/getcoupon";
//    领取H5代金券
    public static String Receive_Coupon_h5 = getMode() + "CouponH5/getcoupon";


//    游戏app顶部轮播图广告
    public static String Get_Main_Record = getMode() + "game/appad";

//    分享
    public static String share_post = getMode() + "Userexpand//makeshareurlcomments";

//    粉丝列表

    public static String get_fans_list = getMode() + "Userexpand/fans";

    //    关注列表

    public static String get_care_list = getMode() + "Userexpand/collect";

    //    预约游戏列表

    public static String get_book_game_list = getMode() + "booking/yuyuelist";


    //    预约
    public static String booking_game = getMode() + "booking/booking";

    //  新闻列表

    public static String get_list_news = getMode() + "update/listnews";

//    设置已读


    public static String set_news_read = getMode() + "update/news";
//    获取未读新闻条目

    public static String get_news_unread = getMode() + "update/weidu";

//    获取日榜

    public static String get_game_day = getMode() + "game/day";

    //    获取周榜

    public static String get_game_week = getMode() + "game/week";



    //    获取玩过游戏

    public static String get_game_played = getMode() + "game/mygame";



    //  福利通知
    public static String get_fanli_url = getMode() + "Update/fanliCollection";


//    游戏详情福利接口

    public static String Game_Details_Fuli = getMode() + "gameindex/gamedetailsfuli";

    // 月卡价格
    public static final String GET_VIP_PRICE = getMode() + "monthcardv2/mc_get_day";

    // 月卡状态
    public static final String GET_VIP_STATUS = getMode() + "Monthcard/McStatus";

    // 月卡领取代金券
    public static final String GET_VIP_REWARD = getMode() + "Monthcard/getCoupon";
    // 平台币兑换金币
    public static final String URL_PTB_TO_GOLD = getMode() + "goldCoin/exchangeptb";
}
