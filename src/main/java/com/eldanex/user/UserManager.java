/*
 * Client for a remote user service reached over HTTP. Each public method builds an
 * HttpRequestInfo, lets a ProviderConfig taken from the UserManagerConfig singleton add its
 * settings (passing the user id to the per-user endpoints), sends the request through HttpUtil,
 * and returns the success content either as raw text or parsed with Gson. The batch methods join
 * ids with commas and turn the JSON responses back into lists or maps. The methods keep no mutable
 * state of their own; callers reach the shared instance through getInstance. The NoException
 * variants catch any exception and return a fallback value instead.
 */
package com.eldanex.user;

import com.google.gson.reflect.TypeToken;
import com.eldanex.base.util.EnvironmentUtil;
import com.eldanex.base.util.GsonUtil;
import com.eldanex.base.util.HttpRequestInfo;
import com.eldanex.base.util.HttpUtil;
import com.eldanex.base.util.ProviderConfig;
import com.eldanex.base.util.RequestMethod;
import com.eldanex.base.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserManager {
	static Logger logger = LoggerFactory.getLogger(UserManager.class);
	static {
		// Runs once when the class loads and logs which jar this class came from.
		logger.info("#token_jar " + EnvironmentUtil.getJarInfo(UserManager.class));
	}
	public static final UserManager userManager = new UserManager();
	public static UserManager getInstance() {
		return userManager;
	}
	/**
	 * Sends a GET with the uid handed to the config and returns the response text without parsing
	 * it, so callers interpret the content themselves.
	 */
	public String isNewUser(long uid) throws Exception {
		HttpRequestInfo request = new HttpRequestInfo().setMethod(RequestMethod.GET);
		ProviderConfig  config = UserManagerConfig.getInstance().getIsNewUser();				
		request = config.addRequestInfo(request, uid);
		return HttpUtil.request(request).getSuccessContent(); 
	}
	public String getNickname(long uid) throws Exception {
		HttpRequestInfo request = new HttpRequestInfo().setMethod(RequestMethod.GET);
		ProviderConfig  config = UserManagerConfig.getInstance().getUserNicknameGet();				
		request = config.addRequestInfo(request, uid);
		return HttpUtil.request(request).getSuccessContent();
	}
	/**
	 * On any exception this logs at info level and returns the uid as a decimal string, so 42
	 * becomes "42" and the caller still has something to show.
	 */
	public String getNicknameNoException(long uid) {
        try {
            return getNickname(uid);
        } catch (Exception e) {
            logger.info("#user_error_getNickname "+uid, e);
            return uid + "";
        }
    }
	public List<String> getNicknames(List<Long> uids) throws Exception {
		// The capacity assumes about 12 characters per id. Every id is followed by a comma, so [7,
		// 42] becomes "7,42," with a trailing comma, and an empty list gives "".
		StringBuffer uidsStr = new StringBuffer(uids.size()*12);
		for(Long uid : uids) {
			uidsStr.append(String.valueOf(uid)).append(",");
		}
		logger.debug("#requestUserIds {}",uidsStr);
		ProviderConfig  config = UserManagerConfig.getInstance().getUserNicknamesGet();
		HttpRequestInfo request = new HttpRequestInfo().setMethod(RequestMethod.GET)
				.addParameter("uids", uidsStr.toString());
		request = config.addRequestInfo(request);
		String backText = HttpUtil.request(request).getSuccessContent() ;
		logger.debug("#backText {}",backText);
		// The response must be a JSON object keyed by the id in string form, for example
		// {"7":"Ann","42":"Bo"}.
		Map<String,String> nickNames = GsonUtil.newGsonInstance().fromJson(backText,
				new TypeToken<Map<String,String>>() {}.getType());
		logger.debug("backData {}", nickNames);
		List<String> nickList = new ArrayList<String>();
		// This walks the input list so that entry i of the result belongs to uids.get(i). An id
		// missing from the response yields null, so {"7":"Ann"} for [7, 42] gives ["Ann", null]. A
		// repeated id repeats its name.
		for(Long uid : uids) {
			nickList.add(nickNames.get(String.valueOf(uid)));
		}
		return nickList;
	}
	public Map<Long,String> getNicknameMap(List<Long> uids) throws Exception {
		Map<Long,String> result = new HashMap<Long,String>();
		List<String> list = this.getNicknames(uids);
		// Pairs ids with names by position. When uids holds an id twice, both entries land on the
		// same key and the map ends up smaller than the list.
		for(int i=0;i<list.size();i++) {
			result.put(uids.get(i),list.get(i));
		}
		return result;
	}
	public Map<Long,String> getNicknameMapNoException(List<Long> uids) {
		try {
			return getNicknameMap(uids);
		} catch (Exception e) {
			// The exception is dropped without logging, so a failure looks the same to the caller
			// as an empty result.
			return new HashMap<Long,String>();
		}
	}
	public UserBaseInfo getUserBaseInfoById(long uid) throws Exception {
		ProviderConfig  config = UserManagerConfig.getInstance().getUserInfoGet();
		// No request method is set here, so whatever default HttpRequestInfo carries is used.
		HttpRequestInfo request = new HttpRequestInfo();
		request = config.addRequestInfo(request,uid);
		String text = HttpUtil.request(request).getSuccessContent();
		// Logs the full response body at info level before Gson parses it into UserBaseInfo.
		logger.info(text);
		return GsonUtil.newGsonInstance().fromJson(text, UserBaseInfo.class);
	}
	public String getUserSignatureById(long uid) throws Exception {
		HttpRequestInfo request = new HttpRequestInfo();
		ProviderConfig  config = UserManagerConfig.getInstance().getUserSingatureGet();
		request = config.addRequestInfo(request,uid);
		return HttpUtil.request(request).getSuccessContent();
	}
	public String putUserBaseInfo(UserBaseInfo userBaseInfo,String loginToken) throws Exception {
		ProviderConfig  config = UserManagerConfig.getInstance().getUserInfoPut();
		HttpRequestInfo request = new HttpRequestInfo().setMethod(RequestMethod.PUT)
																		  .addParameter(userBaseInfo.getPutAttributePair())
																		  .addParameter("loginToken", loginToken);
		// The target user comes from userBaseInfo.getUserId(), not from a separate argument. The
		// changed fields come from getPutAttributePair and are sent next to the loginToken.
		request = config.addRequestInfo(request, userBaseInfo.getUserId());
		logger.debug("#provider {}",config);
		String text = HttpUtil.request(request).getSuccessContent();
		logger.info(text);
		return text;
	}
	public String putUserSignature(long uid ,String signature,String loginToken) throws Exception {
		ProviderConfig  config = UserManagerConfig.getInstance().getUserSingaturePut();
		HttpRequestInfo request = new HttpRequestInfo().setMethod(RequestMethod.PUT)
																		  .addParameter("loginToken", loginToken)
																		  .addParameter("signature", signature);
		request = config.addRequestInfo(request, uid);
		String text = HttpUtil.request(request).getSuccessContent();
		logger.info(text);
		return text;
	}
	//获取id通过第三方开放平台账户
	public String getIdByThirdpart(int type,String name) throws Exception {
		// This config gets no uid; the account type goes out as a decimal string together with the
		// name.
		ProviderConfig  config = UserManagerConfig.getInstance().getIdByThirdpart();				
		HttpRequestInfo request = new HttpRequestInfo().setMethod(RequestMethod.GET)
																		  .addParameter("type", String.valueOf(type))
																		  .addParameter("name",  name);
		request = config.addRequestInfo(request);
		return HttpUtil.request(request).getSuccessContent(); 
	}

	public List<UserAttributes> getUsersAttributes(List<Long> userIds,UserAttributeType... userAttributes) throws Exception {
		// StringUtil.connect joins the ids. The attribute keys are joined with a trailing comma,
		// so keys nick and face become "nick,face,", and no attributes give "".
		String ids = StringUtil.connect(userIds.toArray(),",");
		StringBuilder attributes = new StringBuilder();
		for(UserAttributeType userAttributeType : userAttributes) {
			attributes.append(userAttributeType.key).append(",");
		}
		ProviderConfig  config = UserManagerConfig.getInstance().getGetUsersAttributes();
		HttpRequestInfo request = new HttpRequestInfo().addParameter("userIds",  ids)
				.addParameter("attributes", attributes.toString());
		request = config.addRequestInfo(request);
		List<UserAttributes> result = new ArrayList<UserAttributes>();
		String text = HttpUtil.request(request).getSuccessContent();
		List<Map<String,String>> userInfos = GsonUtil.newGsonInstance().fromJson(text,
				new TypeToken<List<Map<String,String>>>() {}.getType());
		// Gson returns null for an empty body, and in that case the method returns an empty list
		// instead of failing in the loop.
		if(userInfos==null)return result;
		for(Map<String,String> infoMap : userInfos) {
			UserAttributes userAttr = new UserAttributes();
			// Each parsed map is wrapped as it is rather than copied, so the result entries keep
			// one entry per element of the response array.
			userAttr.map = infoMap;
			result.add(userAttr);
		}
		return result;
	}
	public UserAttributes getUserAttributes(long userId,UserAttributeType... userAttributes) throws Exception {
		StringBuilder attributes = new StringBuilder();
		for(UserAttributeType userAttributeType : userAttributes) {
			attributes.append(userAttributeType.key).append(",");
		}
		ProviderConfig  config = UserManagerConfig.getInstance().getGetUserAttributes();
		// The single id goes out both as the userIds parameter and through the config's uid
		// overload.
		HttpRequestInfo request = new HttpRequestInfo().addParameter("userIds",  userId+"")
				.addParameter("attributes", attributes.toString());
		request = config.addRequestInfo(request, userId);
		String text = HttpUtil.request(request).getSuccessContent();
		UserAttributes result = new UserAttributes();
		// If the body is empty, map is left null.
		result.map = GsonUtil.newGsonInstance().fromJson(text,
				new TypeToken<Map<String,String>>() {}.getType());
		return result;
	}
	
	public String putUserAttributes(long uid ,UserAttributes userAttributes,String loginToken) throws Exception {
		// This uses the same userInfoPut endpoint as putUserBaseInfo, with fields from
		// UserAttributes.getPutAttributePair.
		ProviderConfig  config = UserManagerConfig.getInstance().getUserInfoPut();
		HttpRequestInfo request = new HttpRequestInfo().setMethod(RequestMethod.PUT)
																		  .addParameter(userAttributes.getPutAttributePair())
																		  .addParameter("loginToken", loginToken);
		request = config.addRequestInfo(request, uid);
		logger.debug("#provider {}",config);
		String text = HttpUtil.request(request).getSuccessContent();
		logger.info(text);
		return text;
	}
	/**
	 * 绑定手机前可以用这个接口查是否绑定过
	 */
	public String getBindPhone(long uid) throws Exception{
		HttpRequestInfo request = new HttpRequestInfo().setMethod(RequestMethod.GET);
		ProviderConfig  config = UserManagerConfig.getInstance().getBindPhone();				
		// The uid is sent as the userId parameter rather than being passed to the config.
		request.addParameter("userId", String.valueOf(uid));
		request = config.addRequestInfo(request);
		return HttpUtil.request(request).getSuccessContent(); 
	}
	
	/**
	 * 获取用户变化信息，例如昵称等发生变化后同步推送
	 * @param lastChgId
	 * @param type
	 * @return
	 * @throws Exception
	 */
	public String getUserChange(long lastChgId, String type) throws Exception{
		HttpRequestInfo request = new HttpRequestInfo().setMethod(RequestMethod.GET);
		ProviderConfig  config = UserManagerConfig.getInstance().getUserChangeGet();				
		// lastChgId acts as the position to read changes from. String.valueOf turns a null type
		// into the text "null".
		request.addParameter("lastChgId", String.valueOf(lastChgId));
		request.addParameter("type", String.valueOf(type));
		request = config.addRequestInfo(request);
		return HttpUtil.request(request).getSuccessContent(); 
	}
	
	/**
	 * 批量查询openid或者id
	 * @param ids
	 * @param type 是要返回openid还是id
	 * @return
	 * @throws Exception
	 */
	public List<String> queryIds(String ids, byte type) throws Exception{
		HttpRequestInfo request = new HttpRequestInfo().setMethod(RequestMethod.GET);
		ProviderConfig  config = UserManagerConfig.getInstance().getQueryIds();				
		// The byte is sent in decimal, so 1 becomes "1". The ids string is passed through
		// unchanged.
		request.addParameter("reqType", String.valueOf(type));
		request.addParameter("ids", ids);
		request = config.addRequestInfo(request);
		String backText = HttpUtil.request(request).getSuccessContent() ;
		
		return GsonUtil.newGsonInstance().fromJson(backText,
				new TypeToken<List<String>>() {}.getType());
	}
	
	/**
	 * 批量获取昵称和头像
	 * @param uids
	 * @return
	 * @throws Exception
	 */
	public List<UserBaseInfo> userNicksAndFaceIdsGet(String uids) throws Exception{
		HttpRequestInfo request = new HttpRequestInfo().setMethod(RequestMethod.GET);
		ProviderConfig  config = UserManagerConfig.getInstance().getUserNicksAndFaceIdsGet();				
		request.addParameter("uids", uids);
		request = config.addRequestInfo(request);
		String backText = HttpUtil.request(request).getSuccessContent() ;
		
		// The response must be an object keyed by the uid string, where each value holds "name"
		// and "faceId".
		Map<String, Map<String, String>> rdata = GsonUtil.newGsonInstance().fromJson(backText,
				new TypeToken<Map<String, Map<String, String>>>() {}.getType());
		
		List<UserBaseInfo> list = new ArrayList<UserBaseInfo>();
		
		// The result follows the key order of the parsed map, not the order of the uids string.
		Iterator<String> iterator = rdata.keySet().iterator();
		while(iterator.hasNext()){
			String uidStr = iterator.next();
			UserBaseInfo user = new UserBaseInfo();
			// Long.valueOf throws NumberFormatException on a non-numeric key. Integer.valueOf does
			// the same when faceId is missing, because it is given null.
			user.setUserId(Long.valueOf(uidStr));
			user.setNickname(rdata.get(uidStr).get("name"));
			user.setFace(Integer.valueOf(rdata.get(uidStr).get("faceId")));
			list.add(user);
		}
		
		return list;
	}
	
	/**
	 * 批量获取openid昵称和头像
	 * @param uids
	 * @return
	 * @throws Exception
	 */
	public List<UserBaseInfo> userNicksAndFaceIdsByOpenIdGet(String uids) throws Exception{
		HttpRequestInfo request = new HttpRequestInfo().setMethod(RequestMethod.GET);
		ProviderConfig  config = UserManagerConfig.getInstance().getNameAndFaceIdByOpenId();				
		request.addParameter("ids", uids);
		request = config.addRequestInfo(request);
		String backText = HttpUtil.request(request).getSuccessContent() ;
		
		// The response must be a JSON array of objects, and only the first key of each object is
		// read.
		List<Map<String, Map<String, String>>> rdata = GsonUtil.newGsonInstance().fromJson(backText,
				new TypeToken<List<Map<String, Map<String, String>>>>() {}.getType());
		
		List<UserBaseInfo> list = new ArrayList<UserBaseInfo>();
		
		Iterator<Map<String, Map<String, String>>> iterator = rdata.iterator();
		while(iterator.hasNext()){
			Map<String, Map<String, String>> map = iterator.next();
			String uidStr = map.keySet().iterator().next();
			UserBaseInfo user = new UserBaseInfo();
			// As in userNicksAndFaceIdsGet, a non-numeric key or a missing faceId throws
			// NumberFormatException.
			user.setUserId(Long.valueOf(uidStr));
			user.setNickname(map.get(uidStr).get("name"));
			user.setFace(Integer.valueOf(map.get(uidStr).get("faceId")));
			list.add(user);
		}
		
		return list;
	}
}
