/*
 * Holds one ProviderConfig for each remote user-service call that UserManager makes. The static
 * block calls ConfigUtil.bind with the static instance field and remote_user_manager_config.json,
 * and getInstance returns whatever that leaves in instance. Some entries start with default URLs;
 * those containing %s serve the per-user calls, and the rest have no default in this class.
 */
package com.eldanex.user;

import com.google.gson.Gson;
import com.eldanex.base.util.ConfigUtil;
import com.eldanex.base.util.ProviderConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserManagerConfig {
    static Logger logger = LoggerFactory.getLogger(UserManagerConfig.class);
    /**
     * Nothing in this class assigns instance except the bind call in the static block.
     */
    static UserManagerConfig instance;
    static {
        ConfigUtil.bind(UserManagerConfig.class,"instance",UserManagerConfig.class,"remote_user_manager_config.json");
    }
    
    public static UserManagerConfig getInstance(){
        return instance;
    }
    /**
     * The %s in these URLs marks where the per-user endpoints take the uid.
     */
    private ProviderConfig userInfoGet = new ProviderConfig().setUrl("http://passport.example/1/user/%s/info");
    private ProviderConfig userSingatureGet = new ProviderConfig().setUrl("http://passport.example/1/user/%s/signature");
    private ProviderConfig userInfoPut = new ProviderConfig().setUrl("http://passport.example/1/user/%s/info");
    private ProviderConfig userSingaturePut = new ProviderConfig().setUrl("http://passport.example/1/user/%s/info");
    private ProviderConfig userNicknameGet = new ProviderConfig().setUrl("http://passport.example/1/user/%s/nickname");
    /**
     * This URL has no %s because getNicknames sends its ids as a parameter.
     */
    private ProviderConfig userNicknamesGet = new ProviderConfig().setUrl("http://passport.example/1/user/nicknames");
    private ProviderConfig getIdByThirdpart = new ProviderConfig().setUrl("http://passport.example/1/user/thirdpart");
    /**
     * These fields start as null here, and their getters return null unless the bound
     * configuration supplies a value.
     */
    private ProviderConfig getUsersAttributes;
    private ProviderConfig getUserAttributes;
    private ProviderConfig UserAttributesPut;
    private ProviderConfig isNewUser = new ProviderConfig().setUrl("http://passport.example/1/user/isnew/%s");
    private ProviderConfig bindPhoneGet;
    private ProviderConfig userChangeGet;
    private ProviderConfig queryIds;
    private ProviderConfig userNicksAndFaceIdsGet;
    private ProviderConfig nameAndFaceIdByOpenId;
    
    public ProviderConfig getQueryIds() {
		return queryIds;
	}
	public void setQueryIds(ProviderConfig queryIds) {
		this.queryIds = queryIds;
	}
	public ProviderConfig getUserNicksAndFaceIdsGet() {
		return userNicksAndFaceIdsGet;
	}
	public void setUserNicksAndFaceIdsGet(ProviderConfig userNicksAndFaceIdsGet) {
		this.userNicksAndFaceIdsGet = userNicksAndFaceIdsGet;
	}
	public ProviderConfig getNameAndFaceIdByOpenId() {
		return nameAndFaceIdByOpenId;
	}
	public void setNameAndFaceIdByOpenId(ProviderConfig nameAndFaceIdByOpenId) {
		this.nameAndFaceIdByOpenId = nameAndFaceIdByOpenId;
	}
	public ProviderConfig getIsNewUser() {
		return isNewUser;
	}
	public ProviderConfig getUserAttributesPut() {
		return UserAttributesPut;
	}
	public ProviderConfig getGetUserAttributes() {
		return getUserAttributes;
	}
	public ProviderConfig getGetUsersAttributes() {
		return getUsersAttributes;
	}
	public ProviderConfig getUserInfoGet() {
        return userInfoGet;
    }
    public ProviderConfig getUserSingatureGet() {
        return userSingatureGet;
    }
    public ProviderConfig getUserInfoPut() {
        return userInfoPut;
    }
    public ProviderConfig getUserSingaturePut() {
        return userSingaturePut;
    }
    public ProviderConfig getUserNicknameGet() {
        return userNicknameGet;
    }
    public ProviderConfig getUserNicknamesGet() {
        return userNicknamesGet;
    }
    public ProviderConfig getIdByThirdpart() {
        return getIdByThirdpart;
    }
    /**
     * The getter name differs from the field name bindPhoneGet.
     */
    public ProviderConfig getBindPhone() {
        return bindPhoneGet;
    }
    public ProviderConfig getUserChangeGet() {
        return userChangeGet;
    }
	@Override
	public String toString() {
		// Gson leaves out the static logger and instance fields, and by default it skips null
		// fields, so entries that were never set do not appear.
		return new Gson().toJson(this);
	}

    public static String show(){
        // This concatenates instance through its toString, or prints "instance: null" when nothing
        // was bound.
        return "instance: "+instance;
    }
}
