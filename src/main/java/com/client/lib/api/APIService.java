/*
 * Declares the client's HTTP endpoints as a Retrofit service interface, with one method per
 * request that returns an RxJava Observable of a typed response bean. A nested holder of static
 * helpers fills in default arguments. A caller gets an implementation from a Retrofit instance,
 * then calls either an interface method directly or the matching helper with a bit mask, and
 * subscribes to the Observable it gets back. The helpers read their defaults from the stored
 * preferences in AppConstants (user id, location) and from ApiConfig.INSTANCE (product, channel,
 * company and OAuth client settings) at call time, then pass the resolved values to the interface
 * method.
 */
package com.client.lib.api;

import com.client.lib.event.AddBankCardResBean;
import com.client.lib.event.ApiResponse;
import com.client.lib.event.BankAutoInfoBean;
import com.client.lib.event.BankCardBindingResBean;
import com.client.lib.event.BankCardOcrResBean;
import com.client.lib.event.BankInfoListBean;
import com.client.lib.event.BaseStatusResBean;
import com.client.lib.event.ContractInfoResBean;
import com.client.lib.event.IndentifyCodeBean;
import com.client.lib.event.MainResourceResBean;
import com.client.lib.event.MessageListResBean;
import com.client.lib.event.MsgNoReadResBean;
import com.client.lib.event.OwnManagerLoadLandResBean;
import com.client.lib.event.OwnManagerUserResBean;
import com.client.lib.event.QiNiuBean;
import com.client.lib.event.RepairListResBean;
import com.client.lib.event.ResetPwdResBean;
import com.client.lib.event.ResourceListResBean;
import com.client.lib.event.TagListResBean;
import com.client.lib.event.UserInfoBean;
import com.client.lib.event.UserInfoResBean;
import com.client.lib.event.UserRegisterResBean;
import com.client.lib.settings.AppConstants;

import io.reactivex.Observable;


import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.HTTP;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface APIService {
    @HTTP(hasBody = true, method = "DELETE", path = "finance/api/v1/personnel/{personnelId}/bank/card/auto")
    Observable<ApiResponse> closeBankCardAuto(@Body RequestBody requestBody, @Path("personnelId") String personnelId);

    /**
     * PATCH with no body: the image URL travels in the query string. contractId and userId fill
     * the path by name, so putting contractId first in the parameters has no effect on the URL.
     */
    @PATCH("outhouse/api/v1/outhouse/user/{userId}/contract/{contractId}/living")
    Observable<BaseStatusResBean> compareLiveness(@Path("contractId") String contractId, @Path("userId") String userId, @Query("bestImgUrl") String bestImgUrl);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("rear/api/v1/personnel/{personnelId}/repair")
    Observable<BaseStatusResBean> createRepair(@Body RequestBody requestBody, @Path("personnelId") String personnelId);

    @DELETE("finance/api/v1/personnel/{personnelId}/bank/card/{cardId}")
    Observable<ApiResponse> deleteCardBinding(@Path("cardId") String cardId, @Path("personnelId") String personnelId);

    @GET("basics/api/v1/bankCard/verify")
    Observable<BankCardOcrResBean> bankOcr(@Query("path") String path);

    /**
     * Path values match by name: calling with ("u1", "p1", "c1") requests
     * message/api/v1/products/p1/channels/c1/user/u1/count, even though userId is the first
     * argument.
     */
    @GET("message/api/v1/products/{productId}/channels/{channelId}/user/{userId}/count")
    Observable<MsgNoReadResBean> getMsgNoCount(@Path("userId") String userId, @Path("productId") String productId, @Path("channelId") String channelId);

    /**
     * There is no id in the URL, so the request carries only what the JSON body holds.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("uaa/api/v1/user")
    Observable<ResetPwdResBean> resetPwd(@Body RequestBody requestBody);

    /**
     * The personnelId path segment is the only input. The helper can fill it with the stored user
     * id.
     */
    @GET("finance/api/v1/personnel/{personnelId}/bank/card/auto")
    Observable<BankAutoInfoBean> getBankCardAuto(@Path("personnelId") String personnelId);

    @GET("house/api/v1/personal/appHouse/tagsList")
    Observable<TagListResBean> getSourceTagList();

    @GET("search/api/v1/personal/{personnelId}/outhouse/repair")
    Observable<ContractInfoResBean> getContractList(@Path("personnelId") String personnelId);

    /**
     * Paged listing. pageNo and pageSize are primitives, so both are always sent; the helper can
     * default pageSize to 15 but never pageNo.
     */
    @GET("rear/api/v1/personnel/{personnelId}/repair/list")
    Observable<RepairListResBean> getRepairList(@Path("personnelId") String personnelId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @POST("interior/api/v1/customer/register")
    Observable<UserRegisterResBean> userRegister(@Body RequestBody requestBody);

    /**
     * A GET with a type query on the same userId/productId/channelId path shape that the count,
     * notice_list and del calls use.
     */
    @GET("message/api/v1/products/{productId}/channels/{channelId}/user/{userId}/read")
    Observable<BaseStatusResBean> readMsgList(@Path("userId") String userId, @Path("productId") String productId, @Path("channelId") String channelId, @Query("type") String type);

    @GET("basics/api/v1/qiniu/token")
    Observable<QiNiuBean> getQiNiuToken();

    @FormUrlEncoded
    @POST("uaa/oauth/token")
    Observable<UserInfoBean> appLogin(@Field("username") String loginName, @Field("password") String loginPassword, @Field("grant_type") String grantType, @Field("client_secret") String clientSecret, @Field("companyId") String companyId, @Query("scope") String scope, @Query("client_id") String clientId);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("finance/api/v1/personnel/{personnelId}/bank/card")
    Observable<AddBankCardResBean> bankBingding(@Body RequestBody requestBody, @Path("personnelId") String personnelId);

    /**
     * code and type take the place of appLogin's password field. The grant_type, client_secret and
     * companyId fields and the scope and client_id queries are the same as appLogin's.
     */
    @FormUrlEncoded
    @POST("uaa/oauth/token")
    Observable<UserInfoBean> appLoginSms(@Field("username") String loginName, @Field("code") String code, @Field("type") String type, @Field("grant_type") String grantType, @Field("client_secret") String clientSecret, @Field("companyId") String companyId, @Query("scope") String scope, @Query("client_id") String clientId);

    /**
     * lat and lon are primitives and always sent; only cityCode can be defaulted by the helper.
     */
    @GET("search/api/v1/personal/appHouse/user/houseList")
    Observable<MainResourceResBean> getMainSourceList(@Query("lat") double lat, @Query("lon") double lon, @Query("cityCode") String cityCode);

    /**
     * pageNo and pageSize are primitives and always sent. The helper can default pageNo to 0 and
     * pageSize to 15.
     */
    @GET("message/api/v1/products/{productId}/channels/{channelId}/user/{userId}/notice_list")
    Observable<MessageListResBean> getMessageList(@Path("userId") String userId, @Path("productId") String productId, @Path("channelId") String channelId, @Query("type") String type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("finance/api/v1/personnel/{personnelId}/bank/card")
    Observable<BankInfoListBean> getBankList(@Path("personnelId") String personnelId, @Query("companyId") String companyId, @Query("cardId") String cardId);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("interior/api/v1/customer/register/code")
    Observable<IndentifyCodeBean> sendCustomerRegisterCode(@Body RequestBody requestBody);

    /**
     * Posts to the binding sub-path below the card path that bankBingding posts to. The two calls
     * differ in path and in response type.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("finance/api/v1/personnel/{personnelId}/bank/card/binding")
    Observable<BankCardBindingResBean> bankBingdingReserve(@Body RequestBody requestBody, @Path("personnelId") String personnelId);

    @GET("search/api/v1/personal/appHouse/houseList")
    Observable<ResourceListResBean> getSourceList(@Query("tagList") String tagList, @Query("maxPrice") Integer maxPrice, @Query("minPrice") Integer minPrice, @Query("address") String address, @Query("pageNo") int pageNo, @Query("rentType") String rentType, @Query("provinceCode") String provinceCode, @Query("cityCode") String cityCode, @Query("townCode") String townCode, @Query("lat") Double lat, @Query("lon") Double lon, @Query("distance") double distance, @Query("subway") String subway, @Query("pageSize") int pageSize);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("interior/api/v1/message/verification/code")
    Observable<IndentifyCodeBean> sendIndentifyCode(@Body RequestBody requestBody);

    /**
     * isAll is sent as the text true or false. With the helper's defaults, isAll is false and id
     * is an empty string.
     */
    @GET("message/api/v1/products/{productId}/channels/{channelId}/user/{userId}/del")
    Observable<BaseStatusResBean> deleteMsg(@Path("userId") String userId, @Path("productId") String productId, @Path("channelId") String channelId, @Query("type") String type, @Query("isAll") boolean isAll, @Query("id") String id);

    /**
     * Same paging shape as getRepairList: personnelId in the path, pageNo and pageSize in the
     * query.
     */
    @GET("inhouse/api/v1/personnel/{personnelId}/contract/houseManger")
    Observable<OwnManagerLoadLandResBean> getLoadlandOwnManager(@Path("personnelId") String personnelId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Returns UserInfoBean, the same response type as the two token login calls.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("interior/api/v1/message/verification/code/verify")
    Observable<UserInfoBean> verifyIndentifyCode(@Body RequestBody requestBody);

    /**
     * POST with no body: every input travels in the path or the deviceType query.
     */
    @POST("message/api/v1/products/{productId}/channels/{channelId}/user/{userId}/umeng/regist")
    Observable<BaseStatusResBean> registUmeng(@Path("productId") String productId, @Path("channelId") String channelId, @Path("userId") String userId, @Query("deviceType") String deviceType);

    /**
     * Returns BankAutoInfoBean, the type getBankCardAuto also returns. closeBankCardAuto, by
     * contrast, returns only an ApiResponse.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("finance/api/v1/personnel/{personnelId}/bank/card/auto")
    Observable<BankAutoInfoBean> openBankCardAuto(@Body RequestBody requestBody, @Path("personnelId") String personnelId);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("rear/api/v1/personnel/{personnelId}/complain")
    Observable<BaseStatusResBean> uploadFeedBack(@Body RequestBody requestBody, @Path("personnelId") String personnelId);

    @GET("outhouse/api/v1/outhouse/contract/{personnelId}/houseKeeper/list")
    Observable<OwnManagerUserResBean> getUsesOwnManager(@Path("personnelId") String personnelId);

    /**
     * No DefaultImpls helper exists for this call, so userId must always be passed explicitly.
     */
    @GET("interior/api/v1/user/{userId}")
    Observable<UserInfoResBean> getUserInfo(@Path("userId") String userId);

    /** Default-argument helpers: each bit set in {@code mask} replaces the matching argument with its default. */
    public static final class DefaultImpls {
        /**
         * Bit 1 << i stands for the i-th argument after apiService, so 32 is rentType and 8192 is
         * pageSize. tagList, maxPrice, minPrice, address and pageNo (bits 1 to 16) have no default
         * and pass through. For example, mask 10240 (8192 + 2048) keeps every argument except
         * distance, which becomes 100000, and pageSize, which becomes 15.
         */
        @GET("search/api/v1/personal/appHouse/houseList")
        public static Observable getSourceList$default(APIService apiService, String tagList, Integer maxPrice, Integer minPrice, String address, int pageNo, String rentType, String provinceCode, String cityCode, String townCode, Double lat, Double lon, double distance, String subway, int pageSize, int mask, Object handler) {
            // Only a null handler reaches the request; any other value ends in
            // UnsupportedOperationException, as in each helper below.
            if (handler == null) {
                String empty = "";
                String resolvedRentType = (mask & 32) != 0 ? empty : rentType;
                String resolvedProvinceCode = (mask & 64) != 0 ? empty : provinceCode;
                String resolvedCityCode = (mask & 128) != 0 ? empty : cityCode;
                String resolvedTownCode = (mask & 256) != 0 ? empty : townCode;
                // Both coordinates are read from the stored location at call time. Two calls with
                // the same mask can therefore send different coordinates if the stored location
                // changes between them.
                Double resolvedLat = (mask & 512) != 0 ? Double.valueOf(AppConstants.preferences.getLocation().getLat()) : lat;
                Double resolvedLon = (mask & 1024) != 0 ? Double.valueOf(AppConstants.preferences.getLocation().getLon()) : lon;
                // The distance default is a fixed constant, not read from preferences.
                double resolvedDistance = (mask & 2048) != 0 ? 100000 : distance;
                String resolvedSubway = (mask & 4096) != 0 ? empty : subway;
                // pageSize is a plain int parameter, so it is overwritten in place instead of
                // through a separate resolved local.
                if ((mask & 8192) != 0) {
                    pageSize = 15;
                }
                // The resolved values are passed in the same order as the interface method's
                // parameters.
                return apiService.getSourceList(tagList, maxPrice, minPrice, address, pageNo, resolvedRentType, resolvedProvinceCode, resolvedCityCode, resolvedTownCode, resolvedLat, resolvedLon, resolvedDistance, resolvedSubway, pageSize);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSourceList");
        }

        @GET("search/api/v1/personal/appHouse/user/houseList")
        public static Observable getMainSourceList$default(APIService apiService, double lat, double lon, String cityCode, int mask, Object handler) {
            // Bit 4 is cityCode. Bits 1 and 2 are lat and lon, which have no default.
            if (handler == null) {
                if ((mask & 4) != 0) {
                    cityCode = AppConstants.preferences.getLocation().getCode();
                }
                return apiService.getMainSourceList(lat, lon, cityCode);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMainSourceList");
        }

        @GET("message/api/v1/products/{productId}/channels/{channelId}/user/{userId}/notice_list")
        public static Observable getMessageList$default(APIService apiService, String userId, String productId, String channelId, String type, int pageNo, int pageSize, int mask, Object handler) {
            if (handler == null) {
                // Bits: 1 userId, 2 productId, 4 channelId, 16 pageNo, 32 pageSize; type (bit 8)
                // has no default. With mask 49 (32 + 16 + 1), userId becomes an empty string,
                // pageNo 0 and pageSize 15, while productId, channelId and type pass through.
                return apiService.getMessageList((mask & 1) != 0 ? "" : userId, (mask & 2) != 0 ? ApiConfig.INSTANCE.getProductId() : productId, (mask & 4) != 0 ? ApiConfig.INSTANCE.getChannelId() : channelId, type, (mask & 16) != 0 ? 0 : pageNo, (mask & 32) != 0 ? 15 : pageSize);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMessageList");
        }

        @FormUrlEncoded
        @POST("uaa/oauth/token")
        public static Observable appLogin$default(APIService apiService, String loginName, String loginPassword, String grantType, String clientSecret, String companyId, String scope, String clientId, int mask, Object handler) {
            // The handler check comes first and throws, so the call below runs only for a null
            // handler.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: appLogin");
            }
            // loginName and loginPassword (bits 1 and 2) have no default. Bits 4 through 64
            // replace grantType, clientSecret, companyId, scope and clientId with ApiConfig
            // values. For example, mask 124 (4 + 8 + 16 + 32 + 64) sends only the caller's
            // credentials and fills all five settings from ApiConfig.
            return apiService.appLogin(loginName, loginPassword, (mask & 4) != 0 ? ApiConfig.INSTANCE.getGrantType() : grantType, (mask & 8) != 0 ? ApiConfig.INSTANCE.getClientSecret() : clientSecret, (mask & 16) != 0 ? ApiConfig.INSTANCE.getCompanyId() : companyId, (mask & 32) != 0 ? ApiConfig.INSTANCE.getScope() : scope, (mask & 64) != 0 ? ApiConfig.INSTANCE.getClientId() : clientId);
        }

        @FormUrlEncoded
        @POST("uaa/oauth/token")
        public static Observable appLoginSms$default(APIService apiService, String loginName, String code, String type, String grantType, String clientSecret, String companyId, String scope, String clientId, int mask, Object handler) {
            // Same early rejection of a non-null handler as appLogin$default.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: appLoginSms");
            }
            // The bits sit one place higher than in appLogin$default, because code and type take
            // the place of password. So 4 is type (the SMS login type from ApiConfig), 8 is
            // grantType, and so on up to 128 for clientId. Mask 252 fills everything except
            // loginName and code.
            return apiService.appLoginSms(loginName, code, (mask & 4) != 0 ? ApiConfig.INSTANCE.getLoginTypeSms() : type, (mask & 8) != 0 ? ApiConfig.INSTANCE.getGrantType() : grantType, (mask & 16) != 0 ? ApiConfig.INSTANCE.getClientSecret() : clientSecret, (mask & 32) != 0 ? ApiConfig.INSTANCE.getCompanyId() : companyId, (mask & 64) != 0 ? ApiConfig.INSTANCE.getScope() : scope, (mask & 128) != 0 ? ApiConfig.INSTANCE.getClientId() : clientId);
        }

        @GET("message/api/v1/products/{productId}/channels/{channelId}/user/{userId}/del")
        public static Observable deleteMsg$default(APIService apiService, String userId, String productId, String channelId, String type, boolean isAll, String id, int mask, Object handler) {
            if (handler == null) {
                // Bits: 1 sets userId to an empty string, 2 and 4 fill productId and channelId
                // from ApiConfig, 16 sets isAll to false, and 32 sets id to an empty string. type
                // (bit 8) always comes from the caller.
                return apiService.deleteMsg((mask & 1) != 0 ? "" : userId, (mask & 2) != 0 ? ApiConfig.INSTANCE.getProductId() : productId, (mask & 4) != 0 ? ApiConfig.INSTANCE.getChannelId() : channelId, type, (mask & 16) != 0 ? false : isAll, (mask & 32) != 0 ? "" : id);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteMsg");
        }

        @GET("message/api/v1/products/{productId}/channels/{channelId}/user/{userId}/count")
        public static Observable getMsgNoCount$default(APIService apiService, String userId, String productId, String channelId, int mask, Object handler) {
            // A set bit 1 reads the stored user id here, not an empty string as in
            // getMessageList$default. Every default is read at call time, so it follows the
            // currently stored user and ApiConfig values.
            if (handler == null) {
                if ((mask & 1) != 0) {
                    userId = AppConstants.preferences.getUserId();
                }
                if ((mask & 2) != 0) {
                    productId = ApiConfig.INSTANCE.getProductId();
                }
                if ((mask & 4) != 0) {
                    channelId = ApiConfig.INSTANCE.getChannelId();
                }
                return apiService.getMsgNoCount(userId, productId, channelId);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMsgNoCount");
        }

        @POST("message/api/v1/products/{productId}/channels/{channelId}/user/{userId}/umeng/regist")
        public static Observable registUmeng$default(APIService apiService, String productId, String channelId, String userId, String deviceType, int mask, Object handler) {
            if (handler == null) {
                // Parameter order here is productId, channelId, userId, so bit 1 is productId and
                // bit 4 is userId, the reverse of the message helpers above. Bit 8 sets deviceType
                // to ANDROID.
                return apiService.registUmeng((mask & 1) != 0 ? ApiConfig.INSTANCE.getProductId() : productId, (mask & 2) != 0 ? ApiConfig.INSTANCE.getChannelId() : channelId, (mask & 4) != 0 ? AppConstants.preferences.getUserId() : userId, (mask & 8) != 0 ? "ANDROID" : deviceType);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: registUmeng");
        }

        @GET("finance/api/v1/personnel/{personnelId}/bank/card")
        public static Observable getBankList$default(APIService apiService, String personnelId, String companyId, String cardId, int mask, Object handler) {
            // personnelId takes the stored user id (bit 1), companyId comes from ApiConfig (bit
            // 2), and cardId becomes null (bit 4). With mask 7, cardId is dropped from the URL
            // because its value is null.
            if (handler == null) {
                if ((mask & 1) != 0) {
                    personnelId = AppConstants.preferences.getUserId();
                }
                if ((mask & 2) != 0) {
                    companyId = ApiConfig.INSTANCE.getCompanyId();
                }
                if ((mask & 4) != 0) {
                    cardId = (String) null;
                }
                return apiService.getBankList(personnelId, companyId, cardId);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBankList");
        }

        @Headers({"Content-Type: application/json", "Accept: application/json"})
        @POST("finance/api/v1/personnel/{personnelId}/bank/card/binding")
        public static Observable bankBingdingReserve$default(APIService apiService, RequestBody requestBody, String personnelId, int mask, Object handler) {
            // requestBody is bit 1 and has no default, so only bit 2 matters: it replaces
            // personnelId with the stored user id.
            if (handler == null) {
                if ((mask & 2) != 0) {
                    personnelId = AppConstants.preferences.getUserId();
                }
                return apiService.bankBingdingReserve(requestBody, personnelId);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bankBingdingReserve");
        }

        @Headers({"Content-Type: application/json", "Accept: application/json"})
        @POST("finance/api/v1/personnel/{personnelId}/bank/card")
        public static Observable bankBingding$default(APIService apiService, RequestBody requestBody, String personnelId, int mask, Object handler) {
            // Same layout as bankBingdingReserve$default: the body always comes from the caller,
            // and bit 2 defaults personnelId.
            if (handler == null) {
                if ((mask & 2) != 0) {
                    personnelId = AppConstants.preferences.getUserId();
                }
                return apiService.bankBingding(requestBody, personnelId);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bankBingding");
        }

        @DELETE("finance/api/v1/personnel/{personnelId}/bank/card/{cardId}")
        public static Observable deleteCardBinding$default(APIService apiService, String cardId, String personnelId, int mask, Object handler) {
            // The else-if applies the personnelId default only once the handler check has passed.
            // cardId (bit 1) is never defaulted, so mask 2 deletes the given card under the stored
            // user id.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteCardBinding");
            } else if ((mask & 2) != 0) {
                personnelId = AppConstants.preferences.getUserId();
            }
            return apiService.deleteCardBinding(cardId, personnelId);
        }

        @GET("finance/api/v1/personnel/{personnelId}/bank/card/auto")
        public static Observable getBankCardAuto$default(APIService apiService, String personnelId, int mask, Object handler) {
            // personnelId is the only argument, so bit 1 is its default.
            if (handler == null) {
                if ((mask & 1) != 0) {
                    personnelId = AppConstants.preferences.getUserId();
                }
                return apiService.getBankCardAuto(personnelId);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBankCardAuto");
        }

        @Headers({"Content-Type: application/json", "Accept: application/json"})
        @POST("finance/api/v1/personnel/{personnelId}/bank/card/auto")
        public static Observable openBankCardAuto$default(APIService apiService, RequestBody requestBody, String personnelId, int mask, Object handler) {
            // Bit 2 defaults personnelId to the stored user id; the body must always be supplied.
            if (handler == null) {
                if ((mask & 2) != 0) {
                    personnelId = AppConstants.preferences.getUserId();
                }
                return apiService.openBankCardAuto(requestBody, personnelId);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openBankCardAuto");
        }

        @HTTP(hasBody = true, method = "DELETE", path = "finance/api/v1/personnel/{personnelId}/bank/card/auto")
        public static Observable closeBankCardAuto$default(APIService apiService, RequestBody requestBody, String personnelId, int mask, Object handler) {
            // Same bit layout as openBankCardAuto$default, for the DELETE-with-body call on the
            // same path.
            if (handler == null) {
                if ((mask & 2) != 0) {
                    personnelId = AppConstants.preferences.getUserId();
                }
                return apiService.closeBankCardAuto(requestBody, personnelId);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: closeBankCardAuto");
        }

        @PATCH("outhouse/api/v1/outhouse/user/{userId}/contract/{contractId}/living")
        public static Observable compareLiveness$default(APIService apiService, String contractId, String userId, String bestImgUrl, int mask, Object handler) {
            // userId is the second argument, so bit 2, not bit 1, gives it the stored user id.
            // contractId and bestImgUrl always pass through.
            if (handler == null) {
                if ((mask & 2) != 0) {
                    userId = AppConstants.preferences.getUserId();
                }
                return apiService.compareLiveness(contractId, userId, bestImgUrl);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: compareLiveness");
        }

        @GET("search/api/v1/personal/{personnelId}/outhouse/repair")
        public static Observable getContractList$default(APIService apiService, String personnelId, int mask, Object handler) {
            // Single-argument helper: bit 1 swaps personnelId for the stored user id.
            if (handler == null) {
                if ((mask & 1) != 0) {
                    personnelId = AppConstants.preferences.getUserId();
                }
                return apiService.getContractList(personnelId);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContractList");
        }

        @Headers({"Content-Type: application/json", "Accept: application/json"})
        @POST("rear/api/v1/personnel/{personnelId}/repair")
        public static Observable createRepair$default(APIService apiService, RequestBody requestBody, String personnelId, int mask, Object handler) {
            // The request body has no default; bit 2 fills personnelId from preferences.
            if (handler == null) {
                if ((mask & 2) != 0) {
                    personnelId = AppConstants.preferences.getUserId();
                }
                return apiService.createRepair(requestBody, personnelId);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createRepair");
        }

        @GET("rear/api/v1/personnel/{personnelId}/repair/list")
        public static Observable getRepairList$default(APIService apiService, String personnelId, int pageNo, int pageSize, int mask, Object handler) {
            // Bit 2 (pageNo) has no default and bit 4 sets pageSize to 15. For example, mask 5
            // with pageNo 3 requests page 3, size 15, for the stored user.
            if (handler == null) {
                if ((mask & 1) != 0) {
                    personnelId = AppConstants.preferences.getUserId();
                }
                return apiService.getRepairList(personnelId, pageNo, (mask & 4) != 0 ? 15 : pageSize);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRepairList");
        }

        @GET("inhouse/api/v1/personnel/{personnelId}/contract/houseManger")
        public static Observable getLoadlandOwnManager$default(APIService apiService, String personnelId, int pageNo, int pageSize, int mask, Object handler) {
            // Same bit layout and page-size default as getRepairList$default.
            if (handler == null) {
                if ((mask & 1) != 0) {
                    personnelId = AppConstants.preferences.getUserId();
                }
                return apiService.getLoadlandOwnManager(personnelId, pageNo, (mask & 4) != 0 ? 15 : pageSize);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLoadlandOwnManager");
        }

        @GET("outhouse/api/v1/outhouse/contract/{personnelId}/houseKeeper/list")
        public static Observable getUsesOwnManager$default(APIService apiService, String personnelId, int mask, Object handler) {
            // Single-argument helper: bit 1 swaps personnelId for the stored user id.
            if (handler == null) {
                if ((mask & 1) != 0) {
                    personnelId = AppConstants.preferences.getUserId();
                }
                return apiService.getUsesOwnManager(personnelId);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUsesOwnManager");
        }

        @Headers({"Content-Type: application/json", "Accept: application/json"})
        @POST("rear/api/v1/personnel/{personnelId}/complain")
        public static Observable uploadFeedBack$default(APIService apiService, RequestBody requestBody, String personnelId, int mask, Object handler) {
            // Bit 2 fills personnelId from preferences; the feedback body must be supplied.
            if (handler == null) {
                if ((mask & 2) != 0) {
                    personnelId = AppConstants.preferences.getUserId();
                }
                return apiService.uploadFeedBack(requestBody, personnelId);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadFeedBack");
        }

        @GET("message/api/v1/products/{productId}/channels/{channelId}/user/{userId}/read")
        public static Observable readMsgList$default(APIService apiService, String userId, String productId, String channelId, String type, int mask, Object handler) {
            // userId (bit 1) has no default here, unlike in getMsgNoCount$default. type (bit 8)
            // also passes through unchanged.
            if (handler == null) {
                if ((mask & 2) != 0) {
                    productId = ApiConfig.INSTANCE.getProductId();
                }
                if ((mask & 4) != 0) {
                    channelId = ApiConfig.INSTANCE.getChannelId();
                }
                return apiService.readMsgList(userId, productId, channelId, type);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: readMsgList");
        }
    }
}
