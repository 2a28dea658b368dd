/*
 * Builds the request URLs for the app's server API. The endpoint methods join a base address with
 * a fixed path that already carries platform=1. baseUrl() picks that base from the debug flag, the
 * test-server setting and an overriding system property. decorate adds the shared parameters by
 * chaining the private append steps in a fixed order: prepage, os, version, model, channel and an
 * optional webp flag. buildUrl runs both stages on a relative or full path, while appendParam,
 * removeParams and urlEncode edit query strings directly. The shared mutable state is webpEnabled,
 * read on each decorate call, and the VersionInfo provider, whose getters fall back to 0 and an
 * empty string until setProvider is called.
 */
package com.lorbenix.productdatainfo.api;

import android.os.Build;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.http.HttpClient;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.AppEnvironment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Holds only static members and caches no URL; the methods that use baseUrl() re-read the server
 * choice on each call.
 */
public class ApiUrls {
    /***
     * 是否是调试环境
     */
    public static final boolean debug = AppEnvironment.isDebug(AppContext.getContext());
    /**
     * Android API level of the running device, read once at class initialization; on a device at
     * level 30 appendOs sends os=30.
     */
    private static final int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * Set through setProvider and null until then; the two getters fall back to 0 and an empty
     * string while it is null. decorate does not read it.
     */
    private static VersionInfo provider;

    /**
     * 填充公共参数
     */
    public static String decorate(String url) {
        // The calls run innermost first: platform, prepage, os, version_code and version_name, m
        // and m2, then ch. platform and prepage go through appendParam, which picks '?' or '&', so
        // the later steps that append with a bare '&' land inside a query. Example: base +
        // 'topic/detail?platform=1' keeps platform and gains '&prepage=<encoded
        // page>&os=30&version_code=...&version_name=...&m=...&m2=...&ch=...'. The channel step is
        // passed true here.
        final String result = appendChannel(appendModelParams(appendVersion(appendOs(appendPrepage(appendPlatform(url))))), true);
        // webpEnabled is read at each call and the flag goes last, after ch. Like version_code and
        // version_name, it is added without a presence check, so decorating an already decorated
        // URL repeats these parameters.
        if (webpEnabled) {
            return result + "&webp=1";
        }
        return result;
    }

    /**
     * 试用 webp
     */
    public static boolean webpEnabled = false;

    /**
     * 删除参数
     * @param url url
     * @param params 需要删除的参数
     * @return 删除后的参数
     */
    public static String removeParams(final String url, String...params) {
        // A null or empty url, or no names to remove, returns the input unchanged (null stays
        // null).
        if (TextUtils.isEmpty(url) || params == null || params.length <= 0) {
            return url;
        }
        String result = url;
        for (int i = 0; i < params.length; i++) {
            // Each name is placed into the pattern unescaped, so regex metacharacters in it act as
            // pattern syntax. The lookbehind needs '?' or '&' right before the name. Removing 'y'
            // from 'a?xy=1&y=2&z=3' leaves 'xy=1' alone and drops 'y=2&', giving 'a?xy=1&z=3'.
            // Every occurrence is removed, and the separator before each match is kept.
            result = result.replaceAll("(?<=[\\?&])"+params[i]+"=[^&]*&?", "");
        }
        // Removing the last parameter leaves a dangling '&' ('a?x=1&z=3' minus z gives 'a?x=1&'),
        // which this strips. A lone '?' is kept, so 'a?x=1' minus x gives 'a?'.
        result = result.replaceAll("&+$", "");
        return result;
    }

    /**
     * 添加参数到 url
     * @param uri url
     * @param key key
     * @param value value
     * @return url
     */
    public static String appendParam(String uri, String key, String value) {
        // A null uri gives an empty string rather than a URL holding only the new parameter.
        if (uri == null) {
            return "";
        }
        // Key and value are concatenated as given, without encoding, and an existing key is not
        // replaced; appendPrepage and appendPlatform check for presence before calling.
        if (!uri.endsWith("?") && !uri.endsWith("&")) {
            // A URL with no '?' yet starts the query: 'a' becomes 'a?k=v', while 'a?b=1' becomes
            // 'a?b=1&k=v'.
            if (!uri.contains("?")) {
                uri += "?" + key + "=" + value;
            } else {
                uri += "&" + key + "=" + value;
            }
        } else {
            // A URL ending in '?' or '&' already has its separator, so 'a?' becomes 'a?k=v' and
            // 'a?b=1&' becomes 'a?b=1&k=v'.
            uri += key + "=" + value;
        }
        return uri;
    }
	private static String appendOs(String uri) {
        // Null is turned into an empty string and no os parameter is added to it.
        if (uri == null) {
            uri = "";
        } else if (!uri.contains("&os=") && !uri.contains("?os=")) {
            if (uri.endsWith("?")) {//有些以?结尾
                uri += "os=" + sdkVersion;
            } else if (uri.contains("?")) {//有些带有问号
                uri += "&os=" + sdkVersion;
            } else {
                uri += "?os=" + sdkVersion;
            }
        }
        return uri;
    }

	private static String appendVersion(String uri) {
		// Requires a non-empty uri, because substring(uri.length()-1) throws
		// StringIndexOutOfBoundsException on an empty string. Unlike the other steps it adds both
		// parameters without checking for existing ones.
		StringBuilder builder = new StringBuilder(uri);
		// Only a trailing '?' drops the '&'; a URL without any '?' still gets '&version_code=',
		// which is why decorate runs the '?'-aware steps first.
		if ("?".equals(uri.substring(uri.length()-1))) {
			builder.append("version_code=");
		} else {
			builder.append("&version_code=");
		}
		// Both values come from ParamCatalog by index, 6 for version_code and 5 for version_name,
		// and are appended as returned.
		builder.append(ParamCatalog.getValue(6))
				.append("&version_name=")
				.append(ParamCatalog.getValue(5));
		return builder.toString();
	}

	private static String appendModelParams(String uri) {
		StringBuilder builder = new StringBuilder(uri);
		// The probes include '=' so an existing m2 does not count as m: '&m2=' does not contain
		// '&m='. Each parameter is checked and added on its own, from index 3 for m and index 4
		// for m2.
		if (!uri.contains("&m=") && !uri.contains("?m=")) {
			builder.append("&m=");
			builder.append(ParamCatalog.getValue(3));
		}
		if (!uri.contains("&m2=") && !uri.contains("?m2=")) {
			builder.append("&m2=");
			builder.append(ParamCatalog.getValue(4));
		}
		return builder.toString();
	}

	/**
	 * @param download 是否是下载包，如果是下载包则传 21 的包，否则传 8 的包
	 */
	private static String appendChannel(String uri, boolean download) {
		// Only the '&ch=' form is probed; when it is absent the channel value is looked up and
		// appended with '&'.
		if (!uri.contains("&ch=")) {
			// Index 8 serves non-download requests and 21 download ones; decorate passes true, so
			// every decorated URL carries the index-21 value.
			int cmd = 8;
			if (download) {
				cmd = 21;
			}
			uri = new StringBuilder(uri).append("&ch=")
					.append(ParamCatalog.getValue(cmd)).toString();
		}
		return uri;
	}

    public static boolean isDebug() {
        return debug;
    }

	private static String appendPrepage(String url) {
		// Null passes through. The current page name from StatHelper is URL-encoded as UTF-8 so
		// spaces and '&' in it cannot split the query; 'a b&c' is sent as 'a+b%26c'.
		if (url != null && !url.contains("prepage=")) {
			// Any exception raised while fetching or encoding the page name is caught, and the URL
			// is then returned without prepage.
			try {
				url = appendParam(url, "prepage", URLEncoder.encode(StatHelper.getCurrentPageName(), "UTF-8"));
			} catch (Exception e) {
			}
		}
		return url;
	}

	private static String appendPlatform(String url){
		// The baseUrl-based endpoint paths below already contain 'platform=1', so this step leaves
		// them unchanged; bare paths get platform=1 with '?' or '&' as appendParam decides.
		if (url != null && !url.contains("platform=")) {
			url = appendParam(url, "platform", "1");
		}
		return url;
	}
    /**
     * URL encode
     */
    public static String urlEncode(String url) {
        // Null and empty strings are returned unchanged. Encoding turns spaces into '+' and
        // reserved characters into %XX, so 'a b/c' becomes 'a+b%2Fc'.
        if (!TextUtils.isEmpty(url)) {
            try {
                url = URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is not reached in
                // practice; if it were, the input would be returned unencoded.
                ThrowableExtension.printStackTrace(e);
            }
        }
        return url;
    }

    /**
     * 提交问题url
     */
    public static String uploadUrl() {
        // Built from a fixed host rather than baseUrl(), so the debug flag, the test-server
        // setting and the server system property do not change it.
        return "http://care.help.group.example/care/upload";
    }

    // base url
    private static String baseUrl() {
        // The debug flag selects the plain-http test host; otherwise the test-server setting
        // selects the other test host, and failing both the production host is used. A value in
        // the HttpClient.SERVER_PROPERTY system property overrides all three and is used verbatim.
        // Every built-in base ends in '/' and endpoint paths start without one, so an override
        // must also end in '/' for paths to join correctly.
        String appUrl = isDebug() ? "http://test.appapi.studio.example/"
                : (AppEnvironment.isTestServer(AppContext.getContext()) ? "https://apptest.studio.example/" : "https://appapi.studio.example/");
        // 测试与本地运行时由系统属性指向替代服务器
        return System.getProperty(HttpClient.SERVER_PROPERTY, appUrl);
    }
    /**
     * 部分接口有可能是全路径
     */
    public static String withBaseUrl(String action) {
        if (action != null && !action.startsWith("http")) {
            action = baseUrl() + action;
        }
        return action;
    }

    /**
     * 获取升级信息
     * @return
     */
    public static String appUpdateUrl() {
        // As with the other baseUrl-based endpoints, baseUrl() is evaluated on every call. The
        // fixed query already holds platform=1, so a later decorate adds no second platform and
        // its other steps join with '&'.
        return baseUrl() + "app/update?platform=1";
    }

    /**
     * 用户登录注册
     * @return
     */
    public static String userLoginUrl() {
        return baseUrl() + "user/login?platform=1";
    }
    /**
     * 游客登录
     * @return
     */
    public static String visitorLoginUrl() {
        return baseUrl() + "user/visitorlogin?platform=1";
    }

    /**
     * 分享首页H5 
     * @return
     */
    public static String shareIndexUrl() {
        // A fixed share-page host not derived from baseUrl(); the returned URL is the same
        // whatever isDebug reports.
        String appUrl ="http://h5.app.studio.example/share/index.html";
        if(isDebug()){
        }
        return appUrl;
    }

    /**
     * 欧气分享
     * @return
     */
    public static String ouqiShareUrl() {
        String appUrl = "http://h5.app.studio.example/share/ouqi.html";
        if(isDebug()){
        }
        return appUrl;
    }

    /**
     * 删除区块
     * @return
     */
    public static String deleteTopicUrl() {
        // deleteTopicUrl and removeTopicUrl produce the same path, topic/delete.
        return baseUrl() + "topic/delete?platform=1";
    }
    /**
     * 删除评论
     * @return
     */
    public static String deleteCommentUrl() {
        return baseUrl() + "comment/delete?platform=1";
    }
    
    /**
     * 删除瞬间
     * @return
     */
    public static String deleteBoardUrl() {
        return baseUrl() + "board/delete?platform=1";
    }
    
    /**
     * 获取区块详情
     */
    public static String topicDetailUrl() {
        return baseUrl() + "topic/detail?platform=1";
    }
    /**
     * 区块分享（获取分享链接）
     */
    public static String shareTopicUrl() {
        return baseUrl() + "Shares/topic?platform=1";
    }
    
    /**
     * 首页活动（获取分享链接）
     */
    public static String shareBlockUrl() {
        return baseUrl() + "Shares/block?platform=1";
    }
    /**
     * 首页活动-欧气-分享
     * @return
     */
    public static String shareOuqiHistoryUrl() {
        return baseUrl() + "Shares/ouqihistory?platform=1";
    }
    

    /**
     * 获取评论详情（包含子楼）
     */
    public static String commentFetchUrl() {
        // commentFetchUrl (getf) and commentListUrl (gets) differ only in the final letter of the
        // action.
        return baseUrl() + "comment/getf?platform=1";
    }
    /**
     * 获取评论详情（不包含子楼）
     */
    public static String commentListUrl() {
        return baseUrl() + "comment/gets?platform=1";
    }
    
    /**
     * 获取瞬间列表（包含子楼）
     */
    public static String boardListUrl() {
        return baseUrl() + "board/gets?platform=1";
    }
    
    /**
     * 顶评论
     */
    public static String likeCommentUrl() {
        return baseUrl() + "comment/like?platform=1";
    }
    /**
     * 踩评论
     */
    public static String unlikeCommentUrl() {
        return baseUrl() + "comment/unlike?platform=1";
    }
    
    /**
     * 顶瞬间
     */
    public static String likeBoardUrl() {
        return baseUrl() + "board/like?platform=1";
    }
    /**
     * 踩瞬间
     */
    public static String unlikeBoardUrl() {
        return baseUrl() + "board/unlike?platform=1";
    }
    
    /**
     * 点赞楼主
     */
    public static String topicLikeUrl() {
        // topicLikeUrl and topicUnlikeUrl differ only in the last letter of the action, topicd
        // versus topicx.
        return baseUrl() + "likes/topicd?platform=1";
    }
    /*** 
     * 获取欧气
     * **/
    public static String ouqiFetchUrl() {
        return baseUrl() + "Ouqi/fetch?platform=1";
    }
    

    /**
     * 取消点赞楼主
     */
    public static String topicUnlikeUrl() {
        return baseUrl() + "likes/topicx?platform=1";
    }
    /**
     * 点赞楼主
     */
    public static String voteUrl() {
        return baseUrl() + "votec/do?platform=1";
    }
    
    public static String uploadImageUrl() {
        return baseUrl() + "upload/image?platform=1";
    }
    /**
     * 发布区块
     */
    public static String publishTopicUrl() {
        return baseUrl() + "topic/publish?platform=1";
    }
    /**
     * 更新区块
     */
    public static String updateTopicUrl() {
        return baseUrl() + "topic/update?platform=1";
    }
    
    /**
     * 发布评论
     */
    public static String publishCommentUrl() {
        return baseUrl() + "comment/publish?platform=1";
    }
    /**
     * 修改评论
     */
    public static String modifyCommentUrl() {
        return baseUrl() + "comment/modify?platform=1";
    }
    /**
     * 申请版主
     */
    public static String upBoardPowerUrl() {
        return baseUrl() + "user/upboardpower?platform=1";
    }

    public static String replyCommentUrl() {
        return baseUrl() + "comment/reply?platform=1";
    }
    /**
     * 更新用户信息
     */
    public static String updateUserUrl() {
        return baseUrl() + "user/update?platform=1";
    }
    /**
     * 全部标签
     * @return
     */
    public static String tagListUrl() {
        return baseUrl() + "tags/list?platform=1";
    }
    /**
     * 标签信息
     * @return
     */
    public static String tagInfoUrl() {
        return baseUrl() + "tags/info?platform=1";
    }
    /**
     * 用户发的楼
     * @return
     */
    public static String userTopicsUrl() {
        return baseUrl() + "user/topic?platform=1";
    }
    /**
     * 删除自己的楼
     * @return
     */
    public static String removeTopicUrl() {
        return baseUrl() + "topic/delete?platform=1";
    }
    
    /**
     * 用户发的回复
     * @return
     */
    public static String userCommentsUrl() {
        return baseUrl() + "user/mycomment?platform=1";
    }
    
    /**
     * 用户发的瞬间
     * @return
     */
    public static String boardFetchUrl() {
        return baseUrl() + "board/getf?platform=1";
    }

    /**
     * 用户消息详情
     * @return
     */
    public static String userMessageDetailUrl() {
        return baseUrl() + "user/msgd?platform=1";
    }

    /**
     * 移除自己的回复
     * @return
     */
    public static String removeCommentUrl() {
        // Returns the same path as deleteCommentUrl, comment/delete; deleteUserCommentUrl uses a
        // separate user action.
        return baseUrl() + "comment/delete?platform=1";
    }
    /**
     * 删除题盟回复
     * @return
     */
    public static String deleteUserCommentUrl() {
        return baseUrl() + "user/delcomment?platform=1";
    }

    /**
     * 用户发的回答
     * @return
     */
    public static String userAnswerUrl() {
        return baseUrl() + "user/answer?platform=1";
    }
    
    /**
     * 我关注的人的信息
     * @return
     */
    public static String userInfoUrl() {
        return baseUrl() + "user/info?platform=1";
    }
    
    /**
     * 我喜欢
     * @return
     */
    public static String userLikesUrl() {
        return baseUrl() + "user/likes?platform=1";
    }
    /**
     * 我赞同的
     * @return
     */
    public static String userAgreeUrl() {
        return baseUrl() + "user/myagree?platform=1";
    }
    
    /**
     * 点赞的瞬间
     * @return
     */
    public static String userLikedBoardsUrl() {
        return baseUrl() + "user/likesboard?platform=1";
    }
    
    /**
     * 用户消息数 
     */
    public static String userMessageCountUrl(){
        return baseUrl() + "user/msgc?platform=1";
    }
    
    /**
     * 用户未读消息数 
     */
    public static String userMessageReadUrl(){
        return baseUrl() + "user/msgr?platform=1";
    }
    /**
     * 公告列表
     * @return
     */
    public static String blockListUrl() {
        return baseUrl() + "Block/list?platform=1";
    }
    
    /**
     * 公告详情
     * @return
     */
    public static String blockDetailUrl() {
        return baseUrl() + "Block/detail?platform=1";
    }
    /**
     * 用户操作（点赞，点踩，赞同）
     */
    public static String userOperationUrl() {
        return baseUrl() + "user/ope?platform=1";
    }
    /**
     * 获取上传视频凭证
     */
    public static String videoTokenUrl() {
        return baseUrl() + "video/token?platform=1";
    }
    /**
     * 获取粉丝列表
     */
    public static String fansListUrl() {
        return baseUrl() + "fans/list?platform=1";
    }
    
    /**
     * 领取
     */
    public static String fansTakeUrl() {
        return baseUrl() + "fans/take?platform=1";
    }
    
    /**
     * 发布瞬间
     */
    public static String publishBoardUrl() {
        return baseUrl() + "board/publish?platform=1";
    }
    
    /**
     * 发布瞬间回复
     */
    public static String replyBoardUrl() {
        return baseUrl() + "board/reply?platform=1";
    }
    
    /**
     * 用户瞬间
     */
    public static String userBoardUrl() {
        return baseUrl() + "user/board?platform=1";
    }
    
    /**
     * 欧气历史
     */
    public static String ouqiHistoryUrl() {
        return baseUrl() + "Ouqi/history?platform=1";
    }
    /**
     * 魔法历史
     */
    public static String goodsHistoryUrl() {
        return baseUrl() + "Goods/history?platform=1";
    }
    
    
    //获取吧务接口
    public static String removeBoardUrl() {
        // Same path as deleteBoardUrl, board/delete.
        return baseUrl() + "board/delete?platform=1";
    }
    
	/**
     * 神魔统计简单版
     * @return
     */
    public static String statSimpleUrl() {
        return baseUrl() + "stat/simple?platform=1";
    }
    
    /**
     * 魔法历史
     */
    public static String magicHistoryUrl() {
        return baseUrl() + "Goods/magichistory?platform=1";
    }
    
    /**
     * 魔法券
     */
    public static String magicVoucherUrl() {
        return baseUrl() + "Goods/magicvoucher?platform=1";
    }
    /**
     * 魔法商城
     */
    public static String topicMagicUrl() {
        return baseUrl() + "Goods/topicmagic?platform=1";
    }
    /**
     * 奖励魔法
     */
    public static String rewardTopicUrl() {
        return baseUrl() + "Goods/rewardTopic?platform=1";
    }
    /***用户退出登录***/
    public static String userLogoutUrl() {
        return baseUrl() + "user/logout?platform=1";
    }
    /***获取服务端配置***/
    public static String appConfigUrl() {
        return baseUrl() + "app/config?platform=1";
    }
    
    /***欧气区块历史***/
    public static String ouqiTopicHistoryUrl() {
        return baseUrl() + "Ouqi/topichistory?platform=1";
    }
    /***点赞欧气***/
    public static String likeOuqiUrl() {
        return baseUrl() + "likes/ouqi?platform=1";
    }
    /**欧气历史预览**/
    public static String heroDetailGameUrl() {
        return baseUrl() + "Herodetail/game?platform=1";
    }
    
    /**搜索问答**/
    public static String wikiCommentOneInfoUrl() {
        // The wiki comment actions nest two segments under comment/, as in base +
        // 'comment/wiki/one_info?platform=1'; the images variants further down follow the same
        // layout.
        return baseUrl() + "comment/wiki/one_info?platform=1";
    }
    
    /**最新提问**/
    public static String wikiCommentTwoInfoUrl() {
        return baseUrl() + "comment/wiki/two_info?platform=1";
    }

    /**问答删除**/
    public static String wikiCommentDeleteUrl() {
        return baseUrl() + "comment/wiki/del?platform=1";
    }
    /**发布问答回复**/
    public static String wikiCommentAddUrl() {
        return baseUrl() + "comment/wiki/add?platform=1";
    }
    /**发布问答回复候选**/
    public static String wikiCommentAddAltUrl() {
        // Returns the same path as wikiCommentAddUrl; addCommentImageAltUrl mirrors
        // addCommentImageUrl in the same way.
        return baseUrl() + "comment/wiki/add?platform=1";
    }

    /**问答赞**/
    public static String wikiCommentAgreeUrl() {
        return baseUrl() + "comment/wiki/agree?platform=1";
    }

    /**问答踩**/
    public static String wikiCommentUnagreeUrl() {
        return baseUrl() + "comment/wiki/unagree?platform=1";
    }
    
    /**
     * 游戏英雄搜索提示
     */
    public static String heroDetailSearchUrl() {
        return baseUrl() + "Herodetail/search?platform=1";
    }
    
    /**
     * 欧气达人
     * @return
     */
    public static String ouqiTopUrl() {
        return baseUrl() + "Ouqi/top?platform=1";
    }

    /**
     * 欧气动态
     * @return
     */
    public static String ouqiNoticeUrl() {
        return baseUrl() + "notice/ouqi?platform=1";
    }

    /**
     * 根据筛选点赞欧气
     * @return
     */
    public static String likeOuqiTopUrl() {
        return baseUrl() + "likes/ouqitop?platform=1";
    }
    
    /**
     * 武器搜索狮子
     */
    public static String searchWeaponUrl() {
        return baseUrl() + "Game/searchweapon?platform=1";
    }
    
    /**
     * 问答搜索
     */
    public static String searchWikiUrl() {
        return baseUrl() + "Game/searchwiki?platform=1";
    }
    
    /**
     * 保存黑名单
     */
    public static String saveBlacklistUrl() {
        return baseUrl() + "userblack/save?platform=1";
    }
    
    /**
     * 黑名单列表
     */
    public static String blacklistUrl() {
        return baseUrl() + "userblack/list?platform=1";
    }
    /**
     *  删除黑名单
     */
    public static String deleteBlacklistUrl() {
        return baseUrl() + "userblack/delete?platform=1";
    }
    
    /***************************************新的搜索接口***************************************************/
    /** 搜索联想 **/
    public static String searchSuggestUrl() {
        return baseUrl() + "Search/suggest?platform=1";
    }
    
    /** 图吧提示联想 **/
    public static String imageSuggestUrl() {
        return baseUrl() + "images/suggest?platform=1";
    }
    
    /**
     * 举报图片
     * @return
     */
    public static String saveReportUrl() {
        return baseUrl() + "userreport/save?platform=1";
    }
    
    /** 获取app热门搜索 **/
    public static String searchHotUrl() {
        return baseUrl() + "Search/hot?platform=1";
    }
    
    /**
     * 神评论
     * @return
     */
    public static String imagePrevUrl() {
        return baseUrl() + "images/prev?platform=1";
    }
    
    /**获取app综合搜索**/
    public static String searchQueryUrl() {
        return baseUrl() + "Search/query?platform=1";
    }
    
    /**
     * 收藏图片
     * @return
     */
    public static String saveCollectionUrl() {
        return baseUrl() + "usercollection/save?platform=1";
    }
    
    /**
     * 取消收藏
     * @return
     */
    public static String deleteCollectionUrl() {
        return baseUrl() + "usercollection/delete?platform=1";
    }
    
    /**
     * 收藏列表
     * @return
     */
    public static String collectionListUrl() {
        return baseUrl() + "usercollection/list?platform=1";
    }
    
    /**
     * 推荐 - 精编区块 **/
    public static String recommendTopicUrl() {
        return baseUrl() + "Recommend/topic?platform=1";
    }
    
    /**
     * ** 推荐 - 无限流 **/
    public static String recommendFlowUrl() {
        return baseUrl() + "Recommend/flow?platform=1";
    }
    
    /** 
     * 推荐 - 新闻** **/
    public static String recommendNewsUrl() {
        return baseUrl() + "Recommend/news?platform=1";
    }
    
    /** 获取区块单元巅峰评论 **/
    public static String topicOneFineInfoUrl() {
        return baseUrl() + "comment/topic/onefine_info?platform=1";
    }
    
    /**  获取问答单元巅峰评论 **/
    public static String wikiOneFineInfoUrl() {
        return baseUrl() + "comment/wiki/onefine_info?platform=1";
    }
    /**  获取英雄流 **/
    public static String heroDetailUrl() {
        // The segment is lower-case 'herodetail' here, while heroDetailGameUrl and
        // heroDetailSearchUrl use 'Herodetail'; each string is sent exactly as written.
        return baseUrl() + "herodetail/detail?platform=1";
    }
    /**  获取英区块**/
    public static String flowTopicUrl() {
        return baseUrl() + "flow/topic?platform=1";
    }
    /**  获取图吧列表**/
    public static String imageTopicUrl() {
        return baseUrl() + "images/topic?platform=1";
    }


    /**  获取图吧评论 **/
    public static String imageCommentUrl() {
        return baseUrl() + "images/comment?platform=1";
    }

    /** 切换图片的时候增加阅读量 **/
    public static String imageIncrUrl() {
        return baseUrl() + "images/incr?platform=1";
    }
    /**   获取图吧单元巅峰评论 **/
    public static String commentImageOneInfoUrl() {
        return baseUrl() + "comment/images/one_info?platform=1";
    }
    
    /**   获取图吧最新提问 **/
    public static String commentImageTwoInfoUrl() {
        return baseUrl() + "comment/images/two_info?platform=1";
    }

    /**  删除图吧评论**/
    public static String deleteCommentImageUrl() {
        return baseUrl() + "comment/images/del?platform=1";
    }
    /** 发布图吧评论 **/
    public static String addCommentImageUrl() {
        return baseUrl() + "comment/images/add?platform=1";
    }
    /**  发布图吧评论候选**/
    public static String addCommentImageAltUrl() {
        return baseUrl() + "comment/images/add?platform=1";
    }

    /** 赞图吧评论 **/
    public static String agreeCommentImageUrl() {
        return baseUrl() + "comment/images/agree?platform=1";
    }

    /** 踩图吧评论 **/
    public static String unagreeCommentImageUrl() {
        return baseUrl() + "comment/images/unagree?platform=1";
    }
    /** 获取最新请求到的图吧列表**/
    public static String imageOtherUrl() {
        return baseUrl() + "images/other?platform=1";
    }
    /** 图吧评分接口  **/
    public static String imageRateUrl() {
        return baseUrl() + "images/rate?platform=1";
    }
    /** 初始化获取剩余评分猫max图吧列表 **/
    public static String imageReadOneUrl() {
        return baseUrl() + "images/readone?platform=1";
    }
    
    /** 更新评分图吧列表(看完max图后获取) **/
    public static String imageAnswerUrl() {
        return baseUrl() + "images/answer?platform=1";
    }
    /** 提交是否喜欢猫狮   (无评分时调用)**/
    public static String imageAnswerLikeUrl() {
        return baseUrl() + "images/answerlike?platform=1";
    }
    /** 提交答案列表，core评分，进入到下一组 **/
    public static String imageAnswerMoreUrl() {
        return baseUrl() + "images/answermore?platform=1";
    }
    /** 图吧猫狮大派对 排名数据 (用作评分满5组后版本的推荐) **/
    public static String imagePrprUrl() {
        return baseUrl() + "images/prpr?platform=1";
    }
    
    /** 图吧图片信息  **/
    public static String imageInfoUrl() {
        return baseUrl() + "images/info?platform=1";
    }
    /** 图吧猫狮瀑布流  **/
    public static String imageFeedUrl() {
        return baseUrl() + "images/feed?platform=1";
    }
    /** 图吧猫狮评论列表推荐   (未实现)**/
    public static String imageConditionUrl() {
        return baseUrl() + "images/condition?platform=1";
    }

    /** 图吧Tag下的图片集更多(未实现)  **/
    public static String imageMoreTagsUrl() {
        return baseUrl() + "images/moretags?platform=1";
    }
    

    /**删除用户通知  **//**条目id,传*则为全部,多个用逗号分隔**/
    public static String userMessageDeleteUrl() {
        return baseUrl() + "user/msgdelete?platform=1";
    }
    /** 配猫本地活动入口  **/
    public static String sellListUrl() {
        return baseUrl() + "sell/list?platform=1";
    }
    /** 猜我喜欢 (以前的,废弃,需要返回到atype参数了) **//*
     * atype 2发，5送
     */
    public static String sellMyMindUrl() {
        return baseUrl() + "sell/mymind?platform=1";
    }
    /** 猜你喜欢(普通猜)  **/
    public static String sellMindUrl() {
        return baseUrl() + "sell/mind?platform=1";
    }

    /** 配猫详情(刷新承接方)  sellMine前执行 **/
    public static String sellInfoUrl() {
        return baseUrl() + "sell/info?platform=1";
    }
    /** 猜你喜欢预览接口 **/
    public static String sellPrevUrl() {
        return baseUrl() + "sell/prev?platform=1";
    }
    /** 配猫买入 (发布/送出) **/
    public static String sellBuyUrl() {
        return baseUrl() + "sell/buy?platform=1";
    }
    /** 配猫我的list **/
    public static String sellMineUrl() {
        return baseUrl() + "sell/mine?platform=1";
    }

    /** 魔法红包列表 **/
    public static String magicRedPacketsUrl() {
        return baseUrl() + "Goods/magicredpackets?platform=1";
    }

    /** 过度，前一个界面点猜猜确认点击时 **/
    public static String sellHitUrl() {
        return baseUrl() + "sell/hit?platform=1";
    }
    /** 得到用户留言版list **/
    public static String userBoardListUrl() {
        return baseUrl() + "userboard/list?platform=1";
    }

    /** 删除用户留言板（支持批量） **/
    public static String userBoardDeleteListUrl() {
        return baseUrl() + "userboard/dellist?platform=1";
    }

    /** 得到用户留言详情 **/
    public static String userBoardDetailUrl() {
        return baseUrl() + "userboard/detail?platform=1";
    }
    /** 新增留言 **/
    public static String userBoardSendUrl() {
        return baseUrl() + "userboard/send?platform=1";
    }

    /** 获取首页弹幕接口 **/
    public static String homeCurtainAdUrl() {
        // Underscores in path segments, as in home_curtain, are sent as is; appendPrepage and
        // urlEncode are the only places in this class that URL-encode anything.
        return baseUrl() + "ad/home_curtain?platform=1";
    }
    /** 获取图集 **/
    public static String imageAtlasUrl() {
        return baseUrl() + "images/atlas?platform=1";
    }

    /**
     * Supplies version data to getVersionCodeValue and getVersionNameValue once it is registered
     * through setProvider.
     */
    public interface VersionInfo {
        int getVersionCode();
        String getVersionName();
    }

    public static int getVersionCodeValue() {
        // Returns 0 before any provider is set, so callers cannot tell that case from a provider
        // that reports 0.
        return provider != null ? provider.getVersionCode() : 0;
    }

    public static String getVersionNameValue() {
        // Returns an empty string before any provider is set.
        return provider != null ? provider.getVersionName() : "";
    }

    public static void setProvider(VersionInfo provider) {
        // Replaces any earlier provider; passing null restores the 0 and empty-string fallbacks.
        ApiUrls.provider = provider;
    }

    /**
     * The aliases below delegate to the methods above, so they return the same URLs and follow any
     * change to them; versionCode reads the provider, not ParamCatalog.
     */
    public static String cloudConfigUrl() { return appConfigUrl(); }
    public static int versionCode() { return getVersionCodeValue(); }
    public static String likeUrl() { return likeCommentUrl(); }
    public static String unlikeUrl() { return unlikeCommentUrl(); }
    public static String getGodReplyUrl() { return topicOneFineInfoUrl(); }
    public static String getUserInfoUrl() { return userInfoUrl(); }
    public static String getPersonHomePageUrl() { return userInfoUrl(); }
    public static String getVideoUploadUrl() { return videoTokenUrl(); }
    public static String auctionDetailUrl() { return sellInfoUrl(); }
    public static String getAuctionBroadcastPath() { return sellHitUrl(); }
    public static String getTopicSharePath() { return shareTopicUrl(); }
    public static String getBlockSharePath() { return shareBlockUrl(); }
    public static String getTargetSharePath() { return shareOuqiHistoryUrl(); }
    /**
     * Prefixes relative paths with the base, then decorates. path must not be null: withBaseUrl
     * returns null, appendOs turns it into an empty string, and appendVersion then throws.
     * Example: buildUrl("user/info?platform=1") keeps platform and gains prepage, os,
     * version_code, version_name, m, m2 and ch.
     */
    public static String buildUrl(String path) { return decorate(withBaseUrl(path)); }

    /**
     * Domain suffixes: studio.example matches the hosts of baseUrl's built-in bases and of the
     * share pages, and group.example matches the host of uploadUrl.
     */
    public static final String[] trustedDomains = {
            "studio.example",
            "partner.example",
            "group.example",
    };
}
