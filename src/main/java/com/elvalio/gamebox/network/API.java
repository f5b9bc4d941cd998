/*
 * Supplies one shared Retrofit proxy for multipart POST endpoints: a static OkHttpClient backs a
 * RetrofitAPI instance created lazily by API.Retrofit(), and callers then execute or enqueue the
 * returned Call. Request fields go out as multipart parts, and each response body comes back as a
 * raw String via the scalars converter, which leaves parsing to callers.
 */
package com.elvalio.gamebox.network;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public class API {

    /**
     * Shared by every call made through the proxy; the connect, read and write phases each give up
     * after 10000 ms, that is 10 seconds per phase.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10000, TimeUnit.MILLISECONDS)
            .readTimeout(10000, TimeUnit.MILLISECONDS)
            .writeTimeout(10000, TimeUnit.MILLISECONDS)
            .build();

    /**
     * Null until the first Retrofit() call, then reused for the life of the process.
     */
    private static RetrofitAPI retrofitAPI;

    /**
     * Lazy getter: the first call builds and caches the proxy and later calls return the cached
     * instance, so a later change to HttpUrl.URL_DEBUG does not reach it.
     */
    public static RetrofitAPI Retrofit(){
        if(retrofitAPI == null) {
            // Retrofit requires the base URL to end in "/", which URL_DEBUG does, and relative
            // paths such as "transaction/submit" are appended after its "cdcloud2/" folder.
            // HttpUrl here is the same-package class; a single-type import of okhttp3.HttpUrl
            // would shadow it.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(HttpUrl.URL_DEBUG)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .client(client)
                    .build();
            retrofitAPI = retrofit.create(RetrofitAPI.class);
        }
        return retrofitAPI;
    }

    public interface RetrofitAPI{

        //提交投诉
        @Multipart
        @POST("Userexpand/submitproblem")
        Call<String> SubitComPlaint(
                @Part("device") String device,
                @Part("description") String description,
                @Part("contact") String contact,
                @Part("question") String question,
                @Part("gamename") String gamename,
                @Part("user") String user,
                @Part MultipartBody.Part[] file
        );


        // 提交交易出售
        @Multipart
        @POST("transaction/submit")
        Call<String> dealSell(
                @Part("gid") String gid,
                @Part("xiaohao_id") String xiaohao_id,
                @Part("uid") String uid,
                @Part("deviceType") String deviceType,
                @Part("prices") String prices,
                @Part("gathering") String gathering,
                @Part("title") String title,
                @Part("describe") String describe,
                @Part("secondary_code") String secondary_code,
                @Part("server") String server,
                @Part("type") String type,
                @Part("yzm") String yzm,
                @Part MultipartBody.Part[] file
        );

        /**
         * Posts to the same path as dealSell with the same parts plus "id", so that extra part is
         * the only difference between the two requests.
         */
        @Multipart
        @POST("transaction/submit")
        Call<String> dealSellModify(
                @Part("gid") String gid,
                @Part("xiaohao_id") String xiaohao_id,
                @Part("uid") String uid,
                @Part("deviceType") String deviceType,
                @Part("prices") String prices,
                @Part("gathering") String gathering,
                @Part("title") String title,
                @Part("describe") String describe,
                @Part("secondary_code") String secondary_code,
                @Part("server") String server,
                @Part("type") String type,
                @Part("yzm") String yzm,
                @Part("id") String id,
                @Part MultipartBody.Part[] file
        );


        // 提交官方回收
        @Multipart
        @POST("OfficialTransGold/submit")
        Call<String> dealRecycle(
                @Part("gid") String gid,
                @Part("xiaohao_id") String xiaohao_id,
                @Part("uid") String uid,
                @Part("deviceType") String deviceType,
                @Part("prices") String prices,
                @Part("gathering") String gathering,
                @Part("title") String title,
                @Part("describe") String describe,
                @Part("secondary_code") String secondary_code,
                @Part("server") String server,
                @Part("type") String type,
                @Part("yzm") String yzm,
                @Part MultipartBody.Part[] file
        );

        /**
         * Mirrors dealRecycle with one extra "id" part on the same OfficialTransGold/submit path,
         * as dealSellModify does for dealSell.
         */
        @Multipart
        @POST("OfficialTransGold/submit")
        Call<String> dealRecycleModify(
                @Part("gid") String gid,
                @Part("xiaohao_id") String xiaohao_id,
                @Part("uid") String uid,
                @Part("deviceType") String deviceType,
                @Part("prices") String prices,
                @Part("gathering") String gathering,
                @Part("title") String title,
                @Part("describe") String describe,
                @Part("secondary_code") String secondary_code,
                @Part("server") String server,
                @Part("type") String type,
                @Part("yzm") String yzm,
                @Part("id") String id,
                @Part MultipartBody.Part[] file
        );

        //账号图片上传
        @Multipart
        @POST("Fileupload/uploadfiles")
        Call<String> uploadImage(@Part MultipartBody.Part file);


        @Multipart
        @POST("Fileupload/uploadfiles")
        Call<String> uploadFile(@Part MultipartBody.Part file);

        /**
         * Overloads uploadFile by parameter type: an array argument binds here and posts to
         * GoldBox/transaction/submit, while a single Part binds to the method above and goes to
         * Fileupload/uploadfiles.
         */
        @Multipart
        @POST("GoldBox/transaction/submit")
        Call<String> uploadFile(@Part MultipartBody.Part[] file);


        /**
         * uid is a prebuilt RequestBody rather than a String, so the caller sets its media type
         * and the scalars converter is not used for it.
         */
        @Multipart
        @POST("Userexpand/uploadtransaction")
        Call<String> uploadPostPic(@Part("uid") RequestBody uid, @Part MultipartBody.Part[] file);


        //用户头像旧文件上传
        @Multipart
        @POST("file/uploadavart")
        Call<String> uploadImage3(@Part("uid") RequestBody uid,@Part MultipartBody.Part file);



        //新文件上传
        @Multipart
        @POST("Fileupload/uploadfiles")
        Call<String> uploadFiles(@PartMap Map<String, RequestBody> map);

    }

}
