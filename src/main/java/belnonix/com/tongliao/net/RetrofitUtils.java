/*
 * Each BaseApi method is a thin wrapper that pairs a BaseApiService call with the current token.
 * It then hands the Observable either to run, which passes the whole envelope to the caller, or to
 * data, which unwraps it first. The returned Subscription is the caller's handle for cancelling,
 * for example through RxApiManager.
 */
package belnonix.com.tongliao.net;

import android.content.Context;

import belnonix.com.tongliao.MyApplication;
import belnonix.com.tongliao.model.Banner;
import belnonix.com.tongliao.model.FeedbackModel;
import belnonix.com.tongliao.model.HomeBooth;
import belnonix.com.tongliao.model.MessageModel;
import belnonix.com.tongliao.model.NotifiInfoBean;
import belnonix.com.tongliao.model.PersonInfoBean;
import belnonix.com.tongliao.model.UpdateBean;
import belnonix.com.tongliao.model.UserInfo;
import belnonix.com.tongliao.model.UserInfoItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Builds the API client over BaseApiService. The addresses are settings: createBaseApi reads
 * baseUrl each time, so a new value takes effect on the next call.
 */
public class RetrofitUtils {

    /**
     * These are public and not final, so assigning baseUrl redirects every API built afterwards.
     * The value must end in '/', or Retrofit.Builder.baseUrl rejects it.
     */
    public static String baseUrl = "http://localhost:8089/api/";
    public static String baseUrl_v6 = "http://localhost:8089/v6/";
    public static String imageVideoUrl = "http://localhost:8089/files/";
    public static String PRIVACY = "http://localhost:8089/privacy.html";

    /**
     * It is created when the class loads, and getInstance returns it whatever context is passed.
     */
    private static final RetrofitUtils INSTANCE = new RetrofitUtils();

    /**
     * One OkHttpClient is shared by every Retrofit that createBaseApi builds, so its connection
     * pool is reused across requests.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static RetrofitUtils getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * A new Retrofit and service proxy are built on each call, and a BaseApi that is kept goes on
     * using the address it was built with.
     */
    public BaseApi createBaseApi() {
        return new BaseApi(new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(BaseApiService.class));
    }

    /**
     * The calls the screens make. Each sends the user's token as Authorization, runs on the IO
     * scheduler and reports on the main thread. Calls whose subscriber takes a model get the
     * reply's data when the code is 1, else a ServerException with the server's code and message.
     */
    public static class BaseApi {

        private final BaseApiService service;

        BaseApi(BaseApiService service) {
            this.service = service;
        }

        /**
         * The token is read on every request, so one stored after login or a refresh is sent with
         * the next call.
         */
        private static String token() {
            UserInfo user = MyApplication.getApplication().getUserInfo();
            // Retrofit leaves out a null header.
            return user == null ? null : user.getToken();
        }

        /**
         * subscribeOn puts the HTTP call on the IO pool, and observeOn moves every callback to the
         * main thread, where views may be touched. Subscribing here starts the request at once.
         */
        private static <T> Subscription run(Observable<T> observable, Subscriber<? super T> subscriber) {
            return observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }

        /**
         * Example: {"code":1,"data":X} gives onNext(X). {"code":0,"message":"m"} gives onError
         * with a ServerException of code 0 and message m, because RxJava turns an exception thrown
         * in map into onError. A code-1 reply without data passes null to onNext.
         */
        private static <T> Subscription data(Observable<BaseResponse<T>> observable, Subscriber<T> subscriber) {
            return run(observable.map(new Func1<BaseResponse<T>, T>() {
                @Override
                public T call(BaseResponse<T> response) {
                    if (response.isOk()) {
                        return response.getData();
                    }
                    ExceptionHandle.ServerException e = new ExceptionHandle.ServerException();
                    e.code = response.getCode();
                    e.message = response.getMessage();
                    throw e;
                }
            }), subscriber);
        }

        /**
         * This goes through run, so the subscriber gets the raw BaseResponse and must check isOk
         * itself: a code other than 1 arrives in onNext, not onError. login, setPassword,
         * changePassword, updatePhone, updateInfo, saveNotify and refreshToken work the same way.
         */
        public Subscription getVerificationCode(Map<String, Object> map, Subscriber<BaseResponse> subscriber) {
            return run(service.getVerificationCode(token(), map), subscriber);
        }

        public Subscription login(Map<String, Object> map, Subscriber<BaseResponse> subscriber) {
            return run(service.login(token(), map), subscriber);
        }

        /**
         * Unlike login, register unwraps the envelope, so onNext receives the UserInfo itself.
         */
        public Subscription register(Map<String, Object> map, Subscriber<UserInfo> subscriber) {
            return data(service.register(token(), map), subscriber);
        }

        public Subscription setPassword(Map<String, Object> map, Subscriber<BaseResponse> subscriber) {
            return run(service.setPassword(token(), map), subscriber);
        }

        public Subscription changePassword(Map<String, Object> map, Subscriber<BaseResponse> subscriber) {
            return run(service.changePassword(token(), map), subscriber);
        }

        public Subscription updatePhone(Map<String, Object> map, Subscriber<BaseResponse> subscriber) {
            return run(service.updatePhone(token(), map), subscriber);
        }

        public Subscription updateInfo(Map<String, Object> map, Subscriber<BaseResponse> subscriber) {
            return run(service.updateInfo(token(), map), subscriber);
        }

        public Subscription saveNotify(Map<String, Object> map, Subscriber<BaseResponse> subscriber) {
            return run(service.saveNotify(token(), map), subscriber);
        }

        /**
         * Only the current token is sent, with no form fields.
         */
        public Subscription refreshToken(Subscriber<BaseResponse> subscriber) {
            return run(service.refreshToken(token()), subscriber);
        }

        public Subscription getMessageList(Map<String, Object> map, Subscriber<MessageModel> subscriber) {
            return data(service.getMessageList(token(), map), subscriber);
        }

        public Subscription getFeedBackList(Map<String, Object> map, Subscriber<FeedbackModel> subscriber) {
            return data(service.getFeedbackList(token(), map), subscriber);
        }

        public Subscription feedbackSave(Map<String, Object> map, Subscriber<String> subscriber) {
            return data(service.feedbackSave(token(), map), subscriber);
        }

        public Subscription getDetailInfo(Map<String, Object> map, Subscriber<UserInfoItem> subscriber) {
            return data(service.getDetailInfo(token(), map), subscriber);
        }

        /**
         * Same address as getDetailInfo, for the logged-in user (only called when one exists).
         */
        public Subscription getPersonMessage(Subscriber<PersonInfoBean> subscriber) {
            // The uid comes from the stored user, so the caller passes no map.
            Map<String, Object> map = new HashMap<>();
            map.put("uid", MyApplication.getApplication().getUserInfo().getUid());
            return data(service.getPerson(token(), map), subscriber);
        }

        public Subscription authPhoto(Map<String, Object> map, Subscriber<String> subscriber) {
            return data(service.authPhoto(token(), map), subscriber);
        }

        public Subscription getUpdateMessage(Subscriber<UpdateBean> subscriber) {
            // The map is empty, so the request carries no fields beyond the token.
            return data(service.getUpdateMessage(token(), new HashMap<String, Object>()), subscriber);
        }

        public Subscription getBanners(Subscriber<List<Banner>> subscriber) {
            return data(service.getBanners(token()), subscriber);
        }

        /**
         * place is the page the booths belong to ("首页", "我的", "我要查"), sent as query "place".
         */
        public Subscription getHomeBooth(Subscriber<List<HomeBooth>> subscriber, String place) {
            Map<String, Object> map = new HashMap<>();
            map.put("place", place);
            return data(service.getHomeBooth(token(), map), subscriber);
        }

        /**
         * The caller checks the code itself, so the whole reply is passed on.
         */
        public Subscription getHomeNotif(Subscriber<BaseResponse<NotifiInfoBean>> subscriber, Map<String, Object> map) {
            // This goes through run, so a code other than 1 still reaches onNext, and onError is
            // left to transport or parsing failures.
            return run(service.requestApi(token(), map), subscriber);
        }
    }
}
