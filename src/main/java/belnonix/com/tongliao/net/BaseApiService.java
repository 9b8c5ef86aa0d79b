/*
 * Retrofit interface for the app's HTTP endpoints. Each method returns an RxJava Observable that
 * emits a BaseResponse wrapper, typed with the expected payload where one is declared. Every call
 * takes the Authorization header value as an argument, so callers supply it each time. Form POST
 * methods send their map as url-encoded fields, and GET methods send it as query parameters. The
 * two Multipart methods upload RequestBody parts. Retrofit builds the implementation from these
 * annotations, so the paths and annotations are each method's whole contract.
 */
package belnonix.com.tongliao.net;

import belnonix.com.tongliao.model.Banner;
import belnonix.com.tongliao.model.FeedbackModel;
import belnonix.com.tongliao.model.HomeBooth;
import belnonix.com.tongliao.model.LaunchPicture;
import belnonix.com.tongliao.model.MessageModel;
import belnonix.com.tongliao.model.NotifiInfoBean;
import belnonix.com.tongliao.model.PersonInfoBean;
import belnonix.com.tongliao.model.UpdateBean;
import belnonix.com.tongliao.model.UserInfo;
import belnonix.com.tongliao.model.UserInfoItem;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 接口
 */
public interface BaseApiService {


    /**
     * Declared with a raw BaseResponse, so no payload type is given to the converter.
     */
    @POST("verificationCode")
    @FormUrlEncoded
    Observable<BaseResponse> getVerificationCode(@Header("Authorization") String authorization, @FieldMap Map<String, Object> map);


    /**
     * Map entries are posted as url-encoded form fields, and the response payload is typed as a
     * String.
     */
    @POST("user/feedback/save")
    @FormUrlEncoded
    Observable<BaseResponse<String>> feedbackSave(@Header("Authorization") String authorization, @FieldMap Map<String, Object> map);


    //展台列表
    @GET("getBoothList")
    Observable<BaseResponse<List<HomeBooth>>> getHomeBooth(@Header("Authorization") String authorization,@QueryMap Map<String, Object> map);


    //关于
    @GET("getLatestVersion")
    Observable<BaseResponse<UpdateBean>> getUpdateMessage(@Header("Authorization") String authorization,@QueryMap Map<String, Object> map);

    //FeedBack
    @GET("user/feedback/getList")
    Observable<BaseResponse<FeedbackModel>> getFeedbackList(@Header("Authorization") String authorization,@QueryMap Map<String, Object> map);

    //message
    @GET("user/pullNotify")
    Observable<BaseResponse<MessageModel>> getMessageList(@Header("Authorization") String authorization,@QueryMap Map<String, Object> map);


    //设置密码
    @POST("setPassword")
    @FormUrlEncoded
    Observable<BaseResponse> setPassword(@Header("Authorization") String authorization, @FieldMap Map<String, Object> map);

    //更改手机号
    @POST("user/updatePhone")
    @FormUrlEncoded
    Observable<BaseResponse> updatePhone(@Header("Authorization") String authorization, @FieldMap Map<String, Object> map);

    //更改密码
    @POST("user/changePassword")
    @FormUrlEncoded
    Observable<BaseResponse> changePassword(@Header("Authorization") String authorization, @FieldMap Map<String, Object> map);


    //登录
    @POST("login")
    @FormUrlEncoded
    Observable<BaseResponse> login(@Header("Authorization") String authorization, @FieldMap Map<String, Object> map);


    //获取用户信息
    @GET("user/getDetail")
    Observable<BaseResponse<PersonInfoBean>> getPerson(@Header("Authorization") String authorization, @QueryMap Map<String, Object> map);


    //编辑用户信息
    @POST("user/updateInfo")
    @FormUrlEncoded
    Observable<BaseResponse> updateInfo(@Header("Authorization") String authorization, @FieldMap Map<String, Object> map);

    //保存用户通知设置
    @POST("user/saveNotify")
    @FormUrlEncoded
    Observable<BaseResponse> saveNotify(@Header("Authorization") String authorization, @FieldMap Map<String, Object> map);

    //刷新Token
    @POST("user/refreshToken")
    Observable<BaseResponse> refreshToken(@Header("Authorization") String authorization);


    /**
     * Besides Authorization, each request carries the fixed header url_name: upload, and the
     * payload is parsed as a NotifiInfoBean.
     */
    @GET("requestApi")
    @Headers("url_name:upload")
    Observable<BaseResponse<NotifiInfoBean>> requestApi(@Header("Authorization") String authorization,@QueryMap Map<String, Object> map);

    //获取Banner
    @GET("getBanners")
    Observable<BaseResponse<List<Banner>>> getBanners(@Header("Authorization") String authorization);

    /**
     * The part name embeds a filename, so the body is sent as a part named file with the fixed
     * filename fragment_shouye_one.png, whatever the RequestBody holds.
     */
    @Multipart
    @POST("uploadPic")
    Observable<BaseResponse<String>> uploadPic(@Header("Authorization") String authorization, @Part("file\";filename=\"fragment_shouye_one.png") RequestBody file);

    /**
     * Same endpoint as uploadPic, but each map entry becomes its own part named by its key, so
     * several files or fields can go in one request.
     */
    @Multipart
    @POST("uploadPic")
    Observable<BaseResponse<String>> uploadPics(@Header("Authorization") String authorization, @PartMap Map<String, RequestBody> map);

    //注册
    @POST("register")
    @FormUrlEncoded
    Observable<BaseResponse<UserInfo>> register(@Header("Authorization") String authorization, @FieldMap Map<String, Object> map);

    //获取用户详细信息
    @GET("user/getDetail")
    Observable<BaseResponse<UserInfoItem>> getDetailInfo(@Header("Authorization") String authorization, @QueryMap Map<String, Object> map);

    //获取欢迎页图片
    @GET("getLaunchPicture")
    Observable<BaseResponse<LaunchPicture>> getLaunchPicture(@Header("Authorization") String authorization);


    //认证图片
    @POST("user/authPhoto")
    @FormUrlEncoded
    Observable<BaseResponse<String>> authPhoto(@Header("Authorization") String authorization, @FieldMap Map<String, Object> map);


}
