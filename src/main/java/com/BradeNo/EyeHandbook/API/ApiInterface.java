/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Retrofit builds the
 * implementation at runtime, and each method returns a Call that the caller executes or enqueues
 * exactly once; clone it to repeat the request. The endpoints fall into two families. Older .aspx
 * pages hand back a raw ResponseBody for the caller to parse. The .php and Account routes have
 * their bodies converted into CommonResponse wrappers or dedicated models. Relative paths resolve
 * against the base URL of the Retrofit instance that creates the implementation, while absolute
 * paths and @Url arguments replace that base.
 */
package com.BradeNo.EyeHandbook.API;

import com.BradeNo.EyeHandbook.activity.JobCenter.model.request.JobCenterListRequest;
import com.BradeNo.EyeHandbook.activity.JobCenter.model.response.JobCenterListResponse;
import com.BradeNo.EyeHandbook.requestModel.AdVigyapanRequest;
import com.BradeNo.EyeHandbook.requestModel.ChangeVisibilityRequest;
import com.BradeNo.EyeHandbook.requestModel.CommentPostRequest;
import com.BradeNo.EyeHandbook.requestModel.DirectoryDetailRequest;
import com.BradeNo.EyeHandbook.requestModel.DirectoryListRequest;
import com.BradeNo.EyeHandbook.requestModel.EditPasswordRequest;
import com.BradeNo.EyeHandbook.requestModel.EmailUpdateRequest;
import com.BradeNo.EyeHandbook.requestModel.EpSyncRequest;
import com.BradeNo.EyeHandbook.requestModel.EquipmentsListRequest;
import com.BradeNo.EyeHandbook.requestModel.EyeAtlasListRequest;
import com.BradeNo.EyeHandbook.requestModel.FeedLikeRequest;
import com.BradeNo.EyeHandbook.requestModel.FeedViewRequest;
import com.BradeNo.EyeHandbook.requestModel.ForgotPasswordRequest;
import com.BradeNo.EyeHandbook.requestModel.ForumCategoryListRequest;
import com.BradeNo.EyeHandbook.requestModel.ForumDeleteRequest;
import com.BradeNo.EyeHandbook.requestModel.ForumsDetailListRequest;
import com.BradeNo.EyeHandbook.requestModel.ForumsDetailsLikesRequest;
import com.BradeNo.EyeHandbook.requestModel.ForumsDetailsReportRequest;
import com.BradeNo.EyeHandbook.requestModel.ForumsListRequest;
import com.BradeNo.EyeHandbook.requestModel.LeaderBoardListRequest;
import com.BradeNo.EyeHandbook.requestModel.LogOutRequest;
import com.BradeNo.EyeHandbook.requestModel.LoginRequest;
import com.BradeNo.EyeHandbook.requestModel.ManualListRequest;
import com.BradeNo.EyeHandbook.requestModel.MediaListRequest;
import com.BradeNo.EyeHandbook.requestModel.MediaViewRequest;
import com.BradeNo.EyeHandbook.requestModel.MedsListRequest;
import com.BradeNo.EyeHandbook.requestModel.MyDetailLogRequest;
import com.BradeNo.EyeHandbook.requestModel.NewsListRequest;
import com.BradeNo.EyeHandbook.requestModel.ProfileUpdateEmailRequest;
import com.BradeNo.EyeHandbook.requestModel.ProfileUpdateNameRequest;
import com.BradeNo.EyeHandbook.requestModel.UpdateLocationRequest;
import com.BradeNo.EyeHandbook.requestModel.UpdateProfileRequest;
import com.BradeNo.EyeHandbook.requestModel.VideoListRequest;
import com.BradeNo.EyeHandbook.requestModel.VideosAndSlidesRankRequest;
import com.BradeNo.EyeHandbook.requestModel.VimeoCreateVideoRequest;
import com.BradeNo.EyeHandbook.requestModel.VimeoCreateVideoResponse;
import com.BradeNo.EyeHandbook.responseModel.AddForumMultipleImageResponse;
import com.BradeNo.EyeHandbook.responseModel.AddForumsAnswersListResponse;
import com.BradeNo.EyeHandbook.responseModel.AddForumsQuestionListResponse;
import com.BradeNo.EyeHandbook.responseModel.AdsAPIResponse;
import com.BradeNo.EyeHandbook.responseModel.ArticleDetailResponse;
import com.BradeNo.EyeHandbook.responseModel.AudioAllListResponse;
import com.BradeNo.EyeHandbook.responseModel.BlogListResponse;
import com.BradeNo.EyeHandbook.responseModel.CommonCategoryListResponse;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.CountryDoctor;
import com.BradeNo.EyeHandbook.responseModel.CountryListResponse;
import com.BradeNo.EyeHandbook.responseModel.DeleteLocationResponse;
import com.BradeNo.EyeHandbook.responseModel.DirectoryDetailListResponse;
import com.BradeNo.EyeHandbook.responseModel.DirectoryListResponse;
import com.BradeNo.EyeHandbook.responseModel.DoctorAnalyticsResponse;
import com.BradeNo.EyeHandbook.responseModel.DoctorBlogDetailResponse;
import com.BradeNo.EyeHandbook.responseModel.DoctorDetailResponse;
import com.BradeNo.EyeHandbook.responseModel.DoctorFormsListResponse;
import com.BradeNo.EyeHandbook.responseModel.DoctorGalleryListResponse;
import com.BradeNo.EyeHandbook.responseModel.DoctorLikeAPIResponse;
import com.BradeNo.EyeHandbook.responseModel.DoctorListResponse;
import com.BradeNo.EyeHandbook.responseModel.DoctorLocationDetailResponse;
import com.BradeNo.EyeHandbook.responseModel.DoctorMoreLocationResponse;
import com.BradeNo.EyeHandbook.responseModel.DoctorProfileResponse;
import com.BradeNo.EyeHandbook.responseModel.DoctorPtEduListResponse;
import com.BradeNo.EyeHandbook.responseModel.DoctorServiceListResponse;
import com.BradeNo.EyeHandbook.responseModel.EPSignupResponse;
import com.BradeNo.EyeHandbook.responseModel.EhbGIdResponse;
import com.BradeNo.EyeHandbook.responseModel.EpSyncResponse;
import com.BradeNo.EyeHandbook.responseModel.EquipManufacturerListResponse;
import com.BradeNo.EyeHandbook.responseModel.EquipmentsDetailListResponse;
import com.BradeNo.EyeHandbook.responseModel.EquipmentsListResponse;
import com.BradeNo.EyeHandbook.responseModel.EyeAtlasCategoryResponse;
import com.BradeNo.EyeHandbook.responseModel.EyeAtlasListResponse;
import com.BradeNo.EyeHandbook.responseModel.EyeAtlasRandomImageResponse;
import com.BradeNo.EyeHandbook.responseModel.FeedDetailsResponse;
import com.BradeNo.EyeHandbook.responseModel.FeedListResponse;
import com.BradeNo.EyeHandbook.responseModel.FlashcardCategoryListResponse;
import com.BradeNo.EyeHandbook.responseModel.ForumCategoryListResponse;
import com.BradeNo.EyeHandbook.responseModel.ForumsAllListResponse;
import com.BradeNo.EyeHandbook.responseModel.ForumsDetailListResponse;
import com.BradeNo.EyeHandbook.responseModel.ForumsDetailsLikesResponse;
import com.BradeNo.EyeHandbook.responseModel.GetAppParameterResponse;
import com.BradeNo.EyeHandbook.responseModel.HomeAllListResponse;
import com.BradeNo.EyeHandbook.responseModel.IPDataNewResponse;
import com.BradeNo.EyeHandbook.responseModel.InviteDoctorResponse;
import com.BradeNo.EyeHandbook.responseModel.JournalsListResponse;
import com.BradeNo.EyeHandbook.responseModel.LeaderBoardAllListResponse;
import com.BradeNo.EyeHandbook.responseModel.LeaderBoardEpResponse;
import com.BradeNo.EyeHandbook.responseModel.LoginListResponse;
import com.BradeNo.EyeHandbook.responseModel.ManualDetailListResponse;
import com.BradeNo.EyeHandbook.responseModel.ManualListResponse;
import com.BradeNo.EyeHandbook.responseModel.MedsAllListResponse;
import com.BradeNo.EyeHandbook.responseModel.MedsCategoryListResponse;
import com.BradeNo.EyeHandbook.responseModel.MedsDetailsListResponse;
import com.BradeNo.EyeHandbook.responseModel.MyDoctorResponse;
import com.BradeNo.EyeHandbook.responseModel.NewsListResponse;
import com.BradeNo.EyeHandbook.responseModel.NewsUrlListResponse;
import com.BradeNo.EyeHandbook.responseModel.PostCommentResponse;
import com.BradeNo.EyeHandbook.responseModel.ProfileUpdateImageResponse;
import com.BradeNo.EyeHandbook.responseModel.RegisterResponse;
import com.BradeNo.EyeHandbook.responseModel.RequestProfileResponse;
import com.BradeNo.EyeHandbook.responseModel.RssListResponse;
import com.BradeNo.EyeHandbook.responseModel.SendMessageResponse;
import com.BradeNo.EyeHandbook.responseModel.SignupResponse;
import com.BradeNo.EyeHandbook.responseModel.SignupSelectDoctorResponse;
import com.BradeNo.EyeHandbook.responseModel.SlideCommentCountResponse;
import com.BradeNo.EyeHandbook.responseModel.SlideCommentListResponse;
import com.BradeNo.EyeHandbook.responseModel.SlideDetailsResponse;
import com.BradeNo.EyeHandbook.responseModel.SlidesListResponse;
import com.BradeNo.EyeHandbook.responseModel.SocietyListResponse;
import com.BradeNo.EyeHandbook.responseModel.SubspecialtyResponse;
import com.BradeNo.EyeHandbook.responseModel.ThreeDAllListResponse;
import com.BradeNo.EyeHandbook.responseModel.UpdateBlogResponse;
import com.BradeNo.EyeHandbook.responseModel.UpdateProfileResponse;
import com.BradeNo.EyeHandbook.responseModel.VideoCategoryListResponse;
import com.BradeNo.EyeHandbook.responseModel.VideoCommentListResponse;
import com.BradeNo.EyeHandbook.responseModel.VideoDetailsResponse;
import com.BradeNo.EyeHandbook.responseModel.VideoListAllResponse;
import com.BradeNo.EyeHandbook.responseModel.infoAuthorResponse;
import com.BradeNo.EyeHandbook.responseModel.sendSMSAPIResponse;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit checks each method's annotation combination when that method is first used, or up front
 * if the Retrofit instance validates eagerly. An invalid combination therefore surfaces as a
 * runtime exception, not a compile error. Overloads that share a name are separate endpoints, so
 * callers pick one by argument types.
 */
public interface ApiInterface {


    /**
     * Question post with attachments. Each element of the list is added as its own part, and each
     * map entry becomes a part named by its key. Text fields must be wrapped in RequestBody before
     * the call.
     */
    @Multipart
    @POST("postInsertAddQuestionV2.php")
    Call<CommonResponse<AddForumsQuestionListResponse>> addForums(
            @Part List<MultipartBody.Part> file,
            @PartMap Map<String, RequestBody> addForumsRequest);

    /**
     * Same script without files. With nothing to attach, the map alone supplies the parts. OkHttp
     * refuses to build a multipart body that ends up with zero parts, so the map must not be empty
     * either.
     */
    @Multipart
    @POST("postInsertAddQuestionV2.php")
    Call<CommonResponse<AddForumsQuestionListResponse>> addForums(
            @PartMap Map<String, RequestBody> addForumsRequest);


    @GET("iMedia.aspx")
    Call<ResponseBody> iMedia(@Query("type") String atlas);

    /**
     * Same page as the single-argument overload, plus the pg parameter. pg is a String here, so a
     * null page is simply omitted.
     */
    @GET("iMedia.aspx")
    Call<ResponseBody> iMedia(@Query("type") String atlas, @Query("pg") String pg);

    /**
     * pg is an int and therefore always sent. The String parameters catId, order and search are
     * omitted from the query when null. Example: pg 2 with a null search sends only pg, catId and
     * order.
     */
    @GET("iGetAllLectures.aspx")
    Call<ResponseBody> iGetAllLectures(@Query("pg") int pg, @Query("catId") String catId, @Query("order") String order, @Query("search") String search);

    /**
     * Same page as iGetAllLectures, but it sends sortType in place of catId and search.
     */
    @GET("iGetAllLectures.aspx")
    Call<ResponseBody> iGetAllLecturesFilter(@Query("pg") int pg, @Query("order") String order, @Query("sortType") String sortType);

    /**
     * Map entries become query parameters on a POST with an empty body. A null key or value in the
     * map makes Retrofit throw IllegalArgumentException when the request is built.
     */
    @POST("Account/RegisterVisitor")
    Call<SignupResponse> signup(@QueryMap HashMap<String, String> map);


    /**
     * Same route and request shape as signup. Only the model Gson fills from the response differs,
     * so the caller picks the overload whose fields it reads.
     */
    @POST("Account/RegisterVisitor")
    Call<EPSignupResponse> ep_signup(@QueryMap HashMap<String, String> map);

    /**
     * Raw list of videos. pg is always sent; the String filters are dropped when null.
     */
    @GET("iGetAllVideos.aspx")
    Call<ResponseBody> iGetAllVideos(@Query("pg") int pg, @Query("catId") String catId, @Query("sortType") String sortType, @Query("order") String order);

    /**
     * Paged atlas listing returned raw. The int pg is always present; category, type and search
     * are dropped when null.
     */
    @GET("iAtlasImages.aspx")
    Call<ResponseBody> iAtlasImages(@Query("category") String category, @Query("type") String type, @Query("search") String search, @Query("pg") int pg);

    /**
     * Same page as the listing, but queried by a single int id for one image's detail.
     */
    @GET("iAtlasImages.aspx")
    Call<ResponseBody> iAtlasImagesDetail(@Query("id") int id);

    /**
     * V2 listing with the same parameters as the first version, on a separate page.
     */
    @GET("iAtlasImagesV2.aspx")
    Call<ResponseBody> iAtlasImagesV2(@Query("category") String category, @Query("type") String type, @Query("search") String search, @Query("pg") int pg);

    /**
     * The V2 detail takes the id as a String, unlike the int id of the first version. A null id
     * removes the parameter entirely.
     */
    @GET("iAtlasImagesV2.aspx")
    Call<ResponseBody> iAtlasImagesDetailV2(@Query("id") String id);

    /**
     * The V3 listing posts EyeAtlasListRequest as a JSON body. Its detail counterpart reaches the
     * same script with GET and query parameters.
     */
    @POST("getAtlasImagesV3.php")
    Call<CommonResponse<EyeAtlasListResponse>> iAtlasImagesV3(@Body EyeAtlasListRequest atlasListRequest);

    /**
     * Detail lookup on the V3 script. The map's entries are sent as query parameters and must
     * contain no null keys or values.
     */
    @GET("getAtlasImagesV3.php")
    Call<CommonResponse<EyeAtlasListResponse>> iAtlasImagesV3Detail(@QueryMap HashMap<String, String> map);


    /**
     * Category list for the media page, with type sent as an int. iMediaCategoryList reaches the
     * same page with a String type.
     */
    @GET("iMediaCategoryList.aspx")
    Call<ResponseBody> iMediaAudioCategoryList(@Query("type") int type);


    /**
     * JSON-body request for the manual list, answered with a ManualListResponse inside
     * CommonResponse.
     */
    @POST("getAllExtDiseasees.php")
    Call<CommonResponse<ManualListResponse>> getAllExtDiseasees(@Body ManualListRequest manualListRequest);

    /**
     * Raw counterpart of the manual list, filtered only by search; a null search drops the filter.
     */
    @GET("iAllExtDiseasees.aspx")
    Call<ResponseBody> allExtDiseasees(@Query("search") String search);


    /**
     * Raw category list with no parameters.
     */
    @GET("iGetAllCategories.aspx")
    Call<ResponseBody> iGetAllCategories();


    /**
     * Typed video category list from the PHP script.
     */
    @GET("getAllCategories.php")
    Call<CommonResponse<VideoCategoryListResponse>> getAllCategories();

    /**
     * Video list; the same VideoListRequest model also drives the lecture list.
     */
    @POST("getAllVideos.php")
    Call<CommonResponse<VideoListAllResponse>> getAllVideos(@Body VideoListRequest videoListRequest);

    /**
     * Typed lecture category list.
     */
    @GET("getAllLecturesCategory.php")
    Call<CommonResponse<CommonCategoryListResponse>> getAllLecturesCategory();


    /**
     * Lecture comments selected by whatever query parameters the map carries.
     */
    @GET("getAllLectureComments.php")
    Call<CommonResponse<SlideCommentListResponse>> getAllLectureComments(@QueryMap HashMap<String, String> map);


    /**
     * Video comments, built the same way as the lecture comments.
     */
    @GET("getAllVideoComments.php")
    Call<CommonResponse<VideoCommentListResponse>> getAllVideoComments(@QueryMap HashMap<String, String> map);


    /**
     * Lecture list built from a VideoListRequest, so lectures and videos share one request shape.
     */
    @POST("getAllLectures.php")
    Call<CommonResponse<SlidesListResponse>> getAllLectures(@Body VideoListRequest slideListRequest);

    /**
     * Raw lecture category list from the older page.
     */
    @GET("iGetAllLecturesCategory.aspx")
    Call<ResponseBody> iGetAllLecturesCategory();


    /**
     * Despite the i-prefixed name, this is a typed PHP call wrapped in CommonResponse.
     */
    @GET("getAllMedsCategory.php")
    Call<CommonResponse<MedsCategoryListResponse>> iGetAllMedsCategory();


    /**
     * Raw video comments selected by an int id.
     */
    @GET("iGetAllVideoComments.aspx")
    Call<ResponseBody> iGetAllVideoComments(@Query("id") int id);

    /**
     * Raw lecture comments selected by an int id.
     */
    @GET("iGetAllLectureComments.aspx")
    Call<ResponseBody> iGetAllLectureComments(@Query("id") int id);

    /**
     * Single lecture detail, selected by query map.
     */
    @GET("getLecturer.php")
    Call<CommonResponse<SlideDetailsResponse>> iGetLecturer(@QueryMap HashMap<String, String> map);


    /**
     * Single video detail, selected by query map.
     */
    @GET("getVideo.php")
    Call<CommonResponse<VideoDetailsResponse>> iGetVideo(@QueryMap HashMap<String, String> map);


    /**
     * Comment count for one lecture, returned as SlideCommentCountResponse.
     */
    @GET("getLectureCommentCount.php")
    Call<CommonResponse<SlideCommentCountResponse>> iGetLectureCommentCount(@QueryMap HashMap<String, String> map);

    /**
     * Form-encoded POST. Each map entry becomes a URL-encoded field in the body, and a null key or
     * value throws before sending.
     */
    @FormUrlEncoded
    @POST("iVideoComments.aspx")
    Call<ResponseBody> iVideoComments(@FieldMap HashMap<String, String> map);

    /**
     * Lecture counterpart of iVideoComments, with the same form encoding rules.
     */
    @FormUrlEncoded
    @POST("iLectureComments.aspx")
    Call<ResponseBody> iLectureComments(@FieldMap HashMap<String, String> map);


    /**
     * Uses raw CommonResponse with no type argument, so any payload is left unmapped. The same
     * CommentPostRequest model serves lecture comments.
     */
    @POST("postInsertVideoComments.php")
    Call<CommonResponse> postInsertVideoComments(@Body CommentPostRequest commentPostRequest);


    /**
     * Lecture comment insert, sharing the request model of the video comment insert.
     */
    @POST("postInsertLectureComments.php")
    Call<CommonResponse> postInsertLectureComments(@Body CommentPostRequest commentPostRequest);


    /**
     * Journal list selected by query map.
     */
    @GET("getJournal.php")
    Call<CommonResponse<JournalsListResponse>> iJournal(@QueryMap HashMap<String, String> map);

    /**
     * The single as_Option string picks which feeds are returned; a null value sends no parameter.
     */
    @GET("getXMLs.php")
    Call<CommonResponse<RssListResponse>> iGetXml(@Query("as_Option") String as_Option);

    /**
     * Society list, with no parameters.
     */
    @GET("getEHBSocietyURLs.php")
    Call<CommonResponse<SocietyListResponse>> getSocietyList();


    /**
     * News source URLs, selected by query map.
     */
    @GET("getNewsURL.php")
    Call<CommonResponse<NewsUrlListResponse>> iGetNewsURL(@QueryMap HashMap<String, String> map);

    /**
     * News items requested with a JSON body.
     */
    @POST("getNewsList.php")
    Call<CommonResponse<NewsListResponse>> getNewsList(@Body NewsListRequest newsListRequest);


    /**
     * Values are Objects, and Retrofit turns each into a query string with toString, because the
     * Gson converter supplies no string converter. Example: an Integer 3 is sent as "3".
     */
    @GET("getFeeds4Appv3.php")
    Call<CommonResponse<FeedListResponse>> getFeedList(@QueryMap HashMap<String, Object> map);

    /**
     * Feed detail, with its query map values stringified the same way as the feed list.
     */
    @GET("getFeedDetails4App.php")
    Call<CommonResponse<FeedDetailsResponse>> getFeedDetails(@QueryMap HashMap<String, Object> map);

    /**
     * Records a feed view; the untyped CommonResponse leaves any payload unmapped.
     */
    @POST("AddViewCounttoFeeds.php")
    Call<CommonResponse> addViewCountToFeed(@Body FeedViewRequest feedViewRequest);


    /**
     * Records a like on a feed, with the same untyped response.
     */
    @POST("AddLiketoFeeds.php")
    Call<CommonResponse> addLikeToFeed(@Body FeedLikeRequest feedLikeRequest);


    /**
     * Directory listing driven by DirectoryListRequest. Several other user-list scripts reuse the
     * same request model.
     */
    @POST("getUserList.php")
    Call<CommonResponse<DirectoryListResponse>> getUserList(@Body DirectoryListRequest directoryListRequest);

    /**
     * Single profile for the directory.
     */
    @POST("getUserProfile.php")
    Call<CommonResponse<DirectoryDetailListResponse>> getUserProfile(@Body DirectoryDetailRequest directoryDetailRequest);

    /**
     * Raw, form-encoded predecessor of the directory listing.
     */
    @FormUrlEncoded
    @POST("iUserList.aspx")
    Call<ResponseBody> iUserList(@FieldMap HashMap<String, String> map);

    /**
     * Raw, form-encoded predecessor of the profile lookup.
     */
    @FormUrlEncoded
    @POST("iUserProfile.aspx")
    Call<ResponseBody> iUserProfile(@FieldMap HashMap<String, String> map);

    /**
     * Logout request; like the account updates that follow, it returns an untyped CommonResponse.
     */
    @POST("postLogOut.php")
    Call<CommonResponse> iLogOut(@Body LogOutRequest logOutRequest);

    /**
     * Email change for the profile screen. iUpdateUserEmail posts a different request model to a
     * different script.
     */
    @POST("postUpdateEmail.php")
    Call<CommonResponse> iEditEmail(@Body ProfileUpdateEmailRequest profileUpdateEmailRequest);

    @POST("postUpdateScreenName.php")
    Call<CommonResponse> iEditScreenName(@Body ProfileUpdateNameRequest profileUpdateNameRequest);

    /**
     * Sends UpdateLocationRequest as JSON. iEditLatLong reaches an older page with form fields.
     */
    @POST("postUpdateLatLong.php")
    Call<CommonResponse> postUpdateLatLong(@Body UpdateLocationRequest updateLocationRequest);

    @POST("postUpdatePassword.php")
    Call<CommonResponse> iEditPassword(@Body EditPasswordRequest editPasswordRequest);

    @POST("postUpdateProfile.php")
    Call<CommonResponse> iEditProfile(@Body UpdateProfileRequest updateProfileRequest);

    /**
     * Country list, with no parameters.
     */
    @GET("getCountries.php")
    Call<CommonResponse<CountryListResponse>> iCountries();


    /**
     * Question categories, requested with a JSON body.
     */
    @POST("getQuesCategories.php")
    Call<CommonResponse<ForumCategoryListResponse>> iQuesCategories(@Body ForumCategoryListRequest forumCategoryListRequest);

    /**
     * A third addForums overload, on a different endpoint. Only the files travel in the multipart
     * body. The id, cid, title and question text are appended to the URL as query parameters, so
     * long text is percent-encoded into the request line. The Accept header asks for JSON, but the
     * body is returned raw.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("iAddQuestion.aspx")
    Call<ResponseBody> addForums(@Part List<MultipartBody.Part> file,
                                 @Query("id") String id,
                                 @Query("cid") String cid,
                                 @Query("title") String title,
                                 @Query("ques") String ques);


    /**
     * Typed identifier lookup with no parameters.
     */
    @GET("getEHBgID.php")
    Call<CommonResponse<EhbGIdResponse>> iGetEHBgID();


    /**
     * Category list typed with the same ManualListResponse as getAllExtDiseasees.
     */
    @GET("getExtDiseaseCategory.php")
    Call<CommonResponse<ManualListResponse>> getExtDiseaseCategory();


    /**
     * Raw listing filtered by category and search; either is omitted when null.
     */
    @GET("iExtDisease.aspx")
    Call<ResponseBody> iExtDisease(@Query("category") String category, @Query("search") String search);


    /**
     * Detail entry, selected by query map.
     */
    @GET("getExtDiseaseDetail.php")
    Call<CommonResponse<ManualDetailListResponse>> iExtDiseaseDetail(@QueryMap HashMap<String, String> map);


    // Downloads the file at the given absolute URL without buffering the whole body.
    @GET
    @Streaming
    Call<ResponseBody> downloadFileFromUrl(@Url String url);

    /**
     * Category list typed as FlashcardCategoryListResponse.
     */
    @GET("getMediaCategoryList.php")
    Call<CommonResponse<FlashcardCategoryListResponse>> getMediaCategoryList(@QueryMap HashMap<String, String> map);


    /**
     * Media list typed as AudioAllListResponse.
     */
    @POST("getMedia.php")
    Call<CommonResponse<AudioAllListResponse>> getMedia(@Body MediaListRequest mediaListRequest);


    /**
     * One random atlas image, with no parameters.
     */
    @GET("getRandomAtlasImage.php")
    Call<CommonResponse<EyeAtlasRandomImageResponse>> iRandomAtlasImage();


    /**
     * Nearby variant of the directory listing, with the same request model.
     */
    @POST("getUserListNewNearMe.php")
    Call<CommonResponse<DirectoryListResponse>> iUserListNewNearMe(@Body DirectoryListRequest directoryListRequest);


    /**
     * Question list from the V2 forum script.
     */
    @POST("getForumsV2.php")
    Call<CommonResponse<ForumsAllListResponse>> iGetAllQuestions(@Body ForumsListRequest forumsListRequest);

    /**
     * Answers for one question, requested with a JSON body.
     */
    @POST("getAnswers.php")
    Call<CommonResponse<ForumsDetailListResponse>> iGetAnswers(@Body ForumsDetailListRequest forumsDetailListRequest);

    /**
     * Uploads exactly one file part per request alongside named text parts.
     */
    @Multipart
    @POST("postInsertAddQuestionUploadMediaV2.php")
    Call<CommonResponse<AddForumMultipleImageResponse>> postInsertAddQuestionUploadMedia
            (@Part MultipartBody.Part file,
             @PartMap Map<String, RequestBody> addForumImageRequest);

    /**
     * Answer post with attachments. Each list element is a separate part, as in addForums.
     */
    @Multipart
    @POST("postInsertAddAnswer.php")
    Call<CommonResponse<AddForumsAnswersListResponse>> iAddAnswer(
            @Part List<MultipartBody.Part> file,
            @PartMap Map<String, RequestBody> addForumAnswerImageRequest);

    /**
     * Answer post without files. The map must supply at least one part, or the multipart body
     * cannot be built.
     */
    @Multipart
    @POST("postInsertAddAnswer.php")
    Call<CommonResponse<AddForumsAnswersListResponse>> iAddAnswer(
            @PartMap Map<String, RequestBody> addForumAnswerImageRequest);

    /**
     * Deletes a forum entry, identified by the JSON body.
     */
    @POST("deleteEHBForumByUser.php")
    Call<CommonResponse> deleteEHBForumByUser(@Body ForumDeleteRequest forumDeleteRequest);


    /**
     * POST with neither parameters nor body, so an empty request body is sent. iInactivateAccount
     * reaches the same script with GET.
     */
    @POST("postUpdateInactivateAccount.php")
    Call<CommonResponse> iInactivateAccountUnused();

    /**
     * Profile fields are sent as query parameters on a POST. The response is typed as
     * SignupSelectDoctorResponse.
     */
    @POST("Account/UpdateDoctorProfile")
    Call<SignupSelectDoctorResponse> updateDoctorProfile(@QueryMap HashMap<String, String> map);


    /**
     * The Gson converter writes the JsonObject as-is, so the caller controls every key. The header
     * fixes the body's media type to JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("Account/UpdateDoctorProfileFullV3")
    Call<UpdateProfileResponse> updateDoctorProfileFull(@Body JsonObject jsonObject);

    /**
     * Sends seven profile fields as query parameters on a GET; any null field is omitted. The two
     * similar methods that follow differ only in the page they hit.
     */
    @GET("iSubmitToAweber_userlist.aspx")
    Call<ResponseBody> iSubmitToAweber_userlist(
            @Query("name") String name,
            @Query("email") String email,
            @Query("firstname") String firstname,
            @Query("lastname") String lastname,
            @Query("profession") String profession,
            @Query("profile") String profile,
            @Query("country") String country
    );


    @GET("iSubmitToAweber_userlist.aspx?name={name}&email={email}&firstname={firstname}&lastname={lastname}&profession={profession}&profile={profile}&country={country}")
    Call<ResponseBody> iSubmitToAweber_userlist1(
            @Path("name") String name,
            @Path("email") String email,
            @Path("firstname") String firstname,
            @Path("lastname") String lastname,
            @Path("profession") String profession,
            @Path("profile") String profile,
            @Path("country") String country
    );

    /**
     * Same seven query fields as iSubmitToAweber_userlist, sent to the patient-side page.
     */
    @GET("iSubmitToAweber_userlist_eyepatient.aspx")
    Call<ResponseBody> iSubmitToAweber_userlist_eyepatient(
            @Query("name") String name,
            @Query("email") String email,
            @Query("firstname") String firstname,
            @Query("lastname") String lastname,
            @Query("profession") String profession,
            @Query("profile") String profile,
            @Query("country") String country
    );


    /**
     * Same seven query fields, sent to the v2 page.
     */
    @GET("iSubmitToAweber_userlistv2.aspx")
    Call<ResponseBody> iSubmitToAweber_userlistv2(
            @Query("name") String name,
            @Query("email") String email,
            @Query("firstname") String firstname,
            @Query("lastname") String lastname,
            @Query("profession") String profession,
            @Query("profile") String profile,
            @Query("country") String country
    );


    /**
     * Splash content, returned as AdsAPIResponse without a CommonResponse wrapper.
     */
    @GET("EHB4LaunchCustomSplash")
    Call<AdsAPIResponse> EHB4LaunchCustomSplash();

    /**
     * The phone number and message text travel in the query string. The text is percent-encoded,
     * and a null value drops that parameter.
     */
    @GET("general/SendSMS")
    Call<sendSMSAPIResponse> SendSMS(@Query("appSessionID") String sessionId,
                                     @Query("UserID") String userID,
                                     @Query("MobileNo") String MobileNo,
                                     @Query("MessageText") String MessageText
    );


    /**
     * An absolute URL overrides the base URL, so this fetch ignores the instance's host. The file
     * is returned raw for the caller to parse.
     */
    @GET("https://content.example/EHB1245/Responsive/EHB4LaunchCustomSplash.xml")
    Call<ResponseBody> getAds();

    /**
     * Another absolute splash file, fetched raw like getAds.
     */
    @GET("https://content.example/EHB1245/Responsive/EHB4LaunchCustomSplashNonUsUkDe.xml")
    Call<ResponseBody> getAdsCountrySpecific();

    /**
     * Another absolute splash file, fetched raw like getAds.
     */
    @GET("https://content.example/EHB1245/Responsive/EHB4LaunchCustomSplashNonUSA.xml")
    Call<ResponseBody> getAdsOthers();

    /**
     * Another absolute splash file, fetched raw like getAds.
     */
    @GET("https://content.example/EHB1245/Responsive/EHBLaunchCustomSplashWithoutBLVermont.xml")
    Call<ResponseBody> getAdsVermont();

    /**
     * Email update through EmailUpdateRequest, on a different script from iEditEmail.
     */
    @POST("postUpdateUserEmail.php")
    Call<CommonResponse> iUpdateUserEmail(@Body EmailUpdateRequest emailUpdateRequest);

    /**
     * Password reset request, with an untyped response.
     */
    @POST("ForgetPassword.php")
    Call<CommonResponse> iForgetPassword(@Body ForgotPasswordRequest forgotPasswordRequest);

    // Application parameter details
    @GET("getAppParameters.php")
    Call<CommonResponse<GetAppParameterResponse>> getAppParameter();


    /**
     * Typed user id lookup, with no parameters.
     */
    @GET("getEpUserID.php")
    Call<CommonResponse<LeaderBoardEpResponse>> iGetEpUserID();

    /**
     * Leaderboard list, requested with a JSON body.
     */
    @POST("getLeaderboardList.php")
    Call<CommonResponse<LeaderBoardAllListResponse>> iLeaderboardList(@Body LeaderBoardListRequest leaderBoardListRequest);

    /**
     * Social-login variant. It shares LoginRequest and LoginListResponse with the plain login, so
     * only the script differs.
     */
    @POST("postLogInWithSocialID.php")
    Call<CommonResponse<LoginListResponse>> iLoginWithSocialID(@Body LoginRequest loginRequest);

    /**
     * Plain login, with the same request and response models as the social-login variant.
     */
    @POST("postLogin.php")
    Call<CommonResponse<LoginListResponse>> login(@Body LoginRequest loginRequest);

    /**
     * 3D library list, with no parameters.
     */
    @GET("get3DLibraryList.php")
    Call<CommonResponse<ThreeDAllListResponse>> i3DLibraryList();


    /**
     * Sends EpSyncRequest and returns EpSyncResponse in CommonResponse.
     */
    @POST("UpdateSyncEpProfileData.php")
    Call<CommonResponse<EpSyncResponse>> iSyncEpProfileData(@Body EpSyncRequest epSyncRequest);


    /**
     * Equipment list, requested with a JSON body.
     */
    @POST("getEquipmentsList.php")
    Call<CommonResponse<EquipmentsListResponse>> getEquipmentsList(@Body EquipmentsListRequest equipmentsListRequest);

    /**
     * Despite its long name, this is a parameterless GET of the home screen script.
     */
    @GET("getHomeScreen.php")
    Call<CommonResponse<HomeAllListResponse>> iGetUpdates_with_SlideWithImg_with_EHBgID();

    /**
     * Raw home updates from the older page.
     */
    @GET("iGetUpdates_with_SlideWithImg.aspx")
    Call<ResponseBody> iGetUpdates_with_Slide();

    /**
     * GET of the dictionary page, without parameters.
     */
    @GET("iGetDictionaryList.aspx")
    Call<ResponseBody> iGetDictionaryList();

    /**
     * Same dictionary page posted as a form. This overload requires a map with entries, and null
     * keys or values throw.
     */
    @FormUrlEncoded
    @POST("iGetDictionaryList.aspx")
    Call<ResponseBody> iGetDictionaryList(@FieldMap HashMap<String, String> map);


    /**
     * Two single file parts plus named text parts. Retrofit skips a null MultipartBody.Part, so
     * either file may be absent, as long as some part remains.
     */
    @Multipart
    @POST("postRegisterDoximityWithSocialID.php")
    Call<CommonResponse<RegisterResponse>> iRegisterDoximityWithSocialID(
            @Part MultipartBody.Part file,
            @Part MultipartBody.Part file1,
            @PartMap Map<String, RequestBody> addForumPDFRequest);

    /**
     * Same part layout as the social-ID registration, sent to the plain PHP registration script.
     */
    @Multipart
    @POST("postRegisterDoximity.php")
    Call<CommonResponse<RegisterResponse>> iRegister(
            @Part MultipartBody.Part file,
            @Part MultipartBody.Part file1,
            @PartMap Map<String, RequestBody> addForumPDFRequest);

    /**
     * Form-encoded registration on the older page; the overload is chosen by argument type.
     */
    @FormUrlEncoded
    @POST("iRegister.aspx")
    Call<ResponseBody> iRegister(@FieldMap HashMap<String, String> map);

    /**
     * Multipart registration on the older page. The list adds one part per file, and the map adds
     * named text parts.
     */
    @Multipart
    @POST("iRegister.aspx")
    Call<ResponseBody> iRegister(@Part List<MultipartBody.Part> file,
                                 @PartMap HashMap<String, RequestBody> map);


    /**
     * Drug list, requested with a JSON body.
     */
    @POST("getAllDrugs.php")
    Call<CommonResponse<MedsAllListResponse>> iGetAllDrugs(@Body MedsListRequest medsListRequest);

    /**
     * Single medication detail, selected by query map.
     */
    @GET("getMed.php")
    Call<CommonResponse<MedsDetailsListResponse>> imed(@QueryMap HashMap<String, String> map);


    /**
     * Atlas category list, with no parameters.
     */
    @GET("getAtlasImagesCategories.php")
    Call<CommonResponse<EyeAtlasCategoryResponse>> getAtlasImagesCategoriesList();


    /**
     * Same page as iMediaAudioCategoryList, but the type is a String and is omitted when null.
     */
    @GET("iMediaCategoryList.aspx")
    Call<ResponseBody> iMediaCategoryList(@Query("type") String type);

    /**
     * Media filtered by the int mcid and pg, which are always sent; search is dropped when null.
     */
    @GET("iMedia.aspx")
    Call<ResponseBody> iMediaFilter(@Query("mcid") int mcid, @Query("pg") int pg, @Query("search") String search);

    /**
     * Media searched by type, with pg always sent.
     */
    @GET("iMedia.aspx")
    Call<ResponseBody> iMediaSearch(@Query("type") String type, @Query("pg") int pg, @Query("search") String search);

    /**
     * Typed directly as IPDataNewResponse, without a CommonResponse wrapper.
     */
    @GET("json")
    Call<IPDataNewResponse> getIPData();

    /**
     * Manufacturer list, with no parameters.
     */
    @GET("getEquipManufacturers.php")
    Call<CommonResponse<EquipManufacturerListResponse>> iEquipManufacturers();

    /**
     * Equipment detail, selected by query map.
     */
    @GET("getEquipmentDetails.php")
    Call<CommonResponse<EquipmentsDetailListResponse>> iEquipmentDetails(@QueryMap HashMap<String, String> map);

    /**
     * Despite its name, photoID is the whole ForumsDetailsReportRequest body sent as JSON.
     */
    @POST("postInsertReport.php")
    Call<CommonResponse> iReport(@Body ForumsDetailsReportRequest photoID);

    /**
     * The photoID parameter likewise carries the full like request body.
     */
    @POST("postUpdateLikeForumAnswer.php")
    Call<CommonResponse<ForumsDetailsLikesResponse>> iLikeForumAnswer(@Body ForumsDetailsLikesRequest photoID);

    /**
     * Form-encoded device log on the older page.
     */
    @FormUrlEncoded
    @POST("iLogDeviceDetails.aspx")
    Call<ResponseBody> iLogDeviceDetails(@FieldMap HashMap<String, String> map);

    /**
     * Device log sent as a JSON MyDetailLogRequest.
     */
    @POST("postInsertUpdateLogDeviceDetailsV2.php")
    Call<CommonResponse> iLogDeviceDetails2(@Body MyDetailLogRequest myDetailLogRequest);

    /**
     * Query map on a POST with an empty body; the result is InviteDoctorResponse.
     */
    @POST("Account/linkInviteCode")
    Call<InviteDoctorResponse> linkInviteCode(@QueryMap HashMap<String, String> map);

    /**
     * Session id and message text are sent as query parameters.
     */
    @GET("sendMessage")
    Call<SendMessageResponse> sendMessage(@Query("appSessionId") String appSessionId,
                                          @Query("Msg") String Msg
    );

    /**
     * Retrofit writes the int and boolean as text, for example articleID 42 and "false", so a read
     * without counting sends doViewCountIncrement=false.
     */
    @GET("Account/GetArticleViewRecord")
    Call<ArticleDetailResponse> getArticleViewRecord(@Query("appSessionId") String appSessionId,
                                                     @Query("articleID") int articleID,
                                                     @Query("doViewCountIncrement") boolean doViewCountIncrement);


    /**
     * Analytics for the session's own doctor profile.
     */
    @GET("Account/getDoctorProfileAnalyticsHTML")
    Call<DoctorAnalyticsResponse> getDoctorProfileAnalyticsHTML(@Query("appSessionId") String sessionId);

    /**
     * Own profile. Query names are case-sensitive, and these methods mix appSessionId and
     * appSessionID, so each key is sent exactly as annotated.
     */
    @GET("Account/GetDoctorProfile")
    Call<DoctorProfileResponse> getDoctorProfile(@Query("appSessionId") String sessionId);

    /**
     * Public view of a doctor, keyed by DoctorID, using the appSessionID spelling.
     */
    @GET("Account/GetDoctorProfile4PublicView")
    Call<DoctorDetailResponse> getDoctorProfile4PublicView(@Query("appSessionID") String appSessionID,
                                                           @Query("DoctorID") String DoctorID);

    /**
     * The response is a bare JSON array, mapped straight into a List with no wrapper.
     */
    @GET("Account/getDoctorLocationsList")
    Call<List<DoctorMoreLocationResponse>> getDoctorLocationsList(@Query("appSessionID") String appSessionID,
                                                                  @Query("DoctorID") String DoctorID);

    /**
     * Forms list, also returned as a bare array mapped into a List.
     */
    @GET("Account/getDoctorFormsList")
    Call<List<DoctorFormsListResponse>> getDoctorFormsList(@Query("appSessionId") String appSessionId,
                                                           @Query("DoctorID") String DoctorID);

    /**
     * Gallery list, also returned as a bare array mapped into a List.
     */
    @GET("Account/getDoctorGalleryList")
    Call<List<DoctorGalleryListResponse>> getDoctorGalleryList(@Query("appSessionId") String appSessionId,
                                                               @Query("DoctorID") String DoctorID);

    /**
     * Patient education list, typed as one object rather than a List.
     */
    @GET("Account/getPatientEducationsList")
    Call<DoctorPtEduListResponse> getPatientEducationsList(@Query("appSessionId") String appSessionId,
                                                           @Query("DoctorID") String DoctorID);

    /**
     * Services list, using the appSessionID spelling.
     */
    @GET("Account/getPracticeServicesList4Mobile")
    Call<DoctorServiceListResponse> getPracticeServicesList4Mobile(@Query("appSessionID") String appSessionID,
                                                                   @Query("DoctorID") String DoctorID);

    // Recommended doctors
    @GET("Account/GetAndSearchDoctor")
    Call<List<DoctorListResponse>> getAndSearchDoctor(@Query("appSessionId") String appSessionId,
                                                      @Query("keyword") String keyword,
                                                      @Query("filterID") String filterID,
                                                      @Query("eyeConditionID") String eyeConditionID,
                                                      @Query("showSelectedDoctors") boolean showSelectedDoctors,
                                                      @Query("PageNumber") int PageNumber);

    // Nearby doctors
    @GET("Account/searchDoctorV2")
    Call<List<DoctorListResponse>> searchDoctorV2(@Query("appSessionId") String appSessionId,
                                                  @Query("FirstName") String FirstName,
                                                  @Query("LastName") String LastName,
                                                  @Query("CityTown") String CityTown,
                                                  @Query("AreaCode") String AreaCode,
                                                  @Query("LAT") String LAT,
                                                  @Query("LONG") String LONG,
                                                  @Query("filterID") String filterID,
                                                  @Query("eyeConditionID") String eyeConditionID,
                                                  @Query("PageNumber") int PageNumber);

    /**
     * A GET that sends only the session and doctor id; the outcome is read from MyDoctorResponse.
     */
    @GET("Account/toggleMyDoctorStatus")
    Call<MyDoctorResponse> toggleMyDoctorStatus(@Query("appSessionId") String appSessionId,
                                                @Query("DoctorID") String DoctorID);

    /**
     * Same two parameters, with the outcome read from DoctorLikeAPIResponse.
     */
    @GET("Account/doLikeDoctorClinic")
    Call<DoctorLikeAPIResponse> doLikeDoctorClinic(@Query("appSessionId") String appSessionId,
                                                   @Query("DoctorID") String DoctorID);


    /**
     * Single location, keyed by LocationID.
     */
    @GET("Account/getRecordDoctorLocation")
    Call<DoctorLocationDetailResponse> getRecordDoctorLocation(@Query("appSessionId") String appSessionId,
                                                               @Query("LocationID") String LocationID);

    /**
     * Blog list for a doctor, returned as a bare array.
     */
    @GET("Account/getDoctorBlogsList")
    Call<List<BlogListResponse>> getDoctorBlogsList(@Query("appSessionId") String appSessionId,
                                                    @Query("DoctorID") String DoctorID);

    /**
     * Single blog entry, keyed by BlogID.
     */
    @GET("Account/getRecordDoctorBlog")
    Call<DoctorBlogDetailResponse> getRecordDoctorBlog(@Query("appSessionId") String appSessionId,
                                                       @Query("BlogID") String BlogID);

    /**
     * This path has no Account prefix, so it resolves directly under the base URL.
     */
    @GET("deleteClinicBlog")
    Call<DeleteLocationResponse> deleteClinicBlog(@Query("appSessionId") String appSessionId,
                                                  @Query("BlogID") String BlogID);

    /**
     * Blog update, with the JSON object written verbatim.
     */
    @Headers("Content-Type: application/json")
    @POST("Account/updateDoctorBlog")
    Call<UpdateBlogResponse> updateDoctorBlog(@Body JsonObject jsonObject);

    /**
     * Location fields are sent as query parameters on a GET, and the result is
     * PostCommentResponse.
     */
    @GET("Account/updateDoctorLocation")
    Call<PostCommentResponse> updateDoctorLocation(@QueryMap HashMap<String, String> map);

    /**
     * Subspecialty list, returned as a bare array.
     */
    @GET("Account/GetOphthalmologistSubspecialtyList")
    Call<List<SubspecialtyResponse>> getOphthalmologistSubspecialtyList(@Query("appSessionId") String appSessionId);

    /**
     * The single field parameter selects the list, which comes back as CountryDoctor items.
     */
    @GET("Account/GetCountry")
    Call<List<CountryDoctor>> getAllList(@Query("field") String field);

    /**
     * Verification request, with the JSON object written verbatim.
     */
    @Headers("Content-Type: application/json")
    @POST("Account/submitVerificationRequest")
    Call<RequestProfileResponse> submitVerificationRequest(@Body JsonObject jsonObject);


    /**
     * Form-encoded answer post on the older page.
     */
    @FormUrlEncoded
    @POST("iAddAnswerTemp.aspx")
    Call<ResponseBody> iAddAnswerTemp(@FieldMap HashMap<String, String> map);


    /**
     * Form-encoded location update on the older page.
     */
    @FormUrlEncoded
    @POST("iEditLatLong.aspx")
    Call<ResponseBody> iEditLatLong(@FieldMap HashMap<String, String> map);

    /**
     * Another directory variant, sharing DirectoryListRequest.
     */
    @POST("getUserListNew.php")
    Call<CommonResponse<DirectoryListResponse>> iUserListNew(@Body DirectoryListRequest directoryListRequest);

    /**
     * Another directory variant, sharing DirectoryListRequest.
     */
    @POST("getUserListNewGoodProfile.php")
    Call<CommonResponse<DirectoryListResponse>> iUserListNewGoodProfile(@Body DirectoryListRequest directoryListRequest);

    /**
     * Form-encoded screen log.
     */
    @FormUrlEncoded
    @POST("iLogScreen.aspx")
    Call<ResponseBody> iLogScreen(@FieldMap HashMap<String, String> map);


    /**
     * Form-encoded overload of the social-ID registration name, sent to the older page.
     */
    @FormUrlEncoded
    @POST("iRegisterDoximityWithSocialID.aspx")
    Call<ResponseBody> iRegisterDoximityWithSocialID(@FieldMap HashMap<String, String> map);


    /**
     * Only the image is a multipart part; the map's entries ride in the URL as query parameters.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("iEditProfileImage.aspx")
    Call<ResponseBody> iEditProfileImage(
            @Part MultipartBody.Part file,
            @QueryMap HashMap<String, String> map);

    /**
     * Sends just the image part and returns ProfileUpdateImageResponse.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("postUpdateProfileImages.php")
    Call<CommonResponse<ProfileUpdateImageResponse>> iEditProfileImage1(
            @Part MultipartBody.Part file);

    /**
     * Same layout as iEditProfileImage, with the file as a part and the fields in the query
     * string.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("iEditUserForumImage.aspx")
    Call<ResponseBody> iEditUserForumImage(
            @Part MultipartBody.Part file,
            @QueryMap HashMap<String, String> addForumsRequest);


    /**
     * Image part only, typed like iEditProfileImage1.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("postUpdateUserForumImage.php")
    Call<CommonResponse<ProfileUpdateImageResponse>> iEditUserForumImage1(
            @Part MultipartBody.Part file);


    /**
     * Form-encoded analytics read.
     */
    @FormUrlEncoded
    @POST("iGetUserAnalytic_up.aspx")
    Call<ResponseBody> iGetUserAnalytic_up(@FieldMap HashMap<String, String> map);

    /**
     * Form-encoded analytics update.
     */
    @FormUrlEncoded
    @POST("iUserAnalytic_up.aspx")
    Call<ResponseBody> iUserAnalytic_up(@FieldMap HashMap<String, String> map);

    /**
     * Form-encoded list of patient education titles.
     */
    @FormUrlEncoded
    @POST("iPatEduTitleList.aspx")
    Call<ResponseBody> iPatEduTitleList(@FieldMap HashMap<String, String> map);

    /**
     * Form-encoded patient education detail.
     */
    @FormUrlEncoded
    @POST("iPatEduDetail.aspx")
    Call<ResponseBody> iPatEduDetail(@FieldMap HashMap<String, String> map);

    /**
     * pg is always sent; the String filters are dropped when null.
     */
    @GET("iSearchVideo.aspx")
    Call<ResponseBody> iSearchVideo(@Query("pg") int pg, @Query("search") String search,
                                    @Query("catId") String catId,
                                    @Query("sortType") String sortType,
                                    @Query("order") String order);

    /**
     * Posts AdVigyapanRequest as JSON, with an untyped response.
     */
    @POST("postInsertVigyapanNondh.php")
    Call<CommonResponse> iVigyapanNondh(@Body AdVigyapanRequest adVigyapanRequest);

    /**
     * Visibility change, sent as a JSON body.
     */
    @POST("postUpdateDirectoryVisibility.php")
    Call<CommonResponse> iEditDirectoryVisibility(@Body ChangeVisibilityRequest changeVisibilityRequest) ;

    /**
     * Parameterless GET of the same script iInactivateAccountUnused reaches with POST.
     */
    @GET("postUpdateInactivateAccount.php")
    Call<CommonResponse> iInactivateAccount();

    /**
     * Author info, with no parameters.
     */
    @GET("getAuthor.php")
    Call<CommonResponse<infoAuthorResponse>> iAuthor();

    /**
     * The view and rank calls for videos and lectures share two request models and differ only by
     * script.
     */
    @POST("postUpdateVideoView.php")
    Call<CommonResponse> iVideoView(@Body MediaViewRequest mediaViewRequest);

    /**
     * Video rank, using VideosAndSlidesRankRequest.
     */
    @POST("postUpdateVideoRank.php")
    Call<CommonResponse> iVideoRank(@Body VideosAndSlidesRankRequest videosAndSlidesRankRequest);

    /**
     * Lecture view, using the same MediaViewRequest as the video view.
     */
    @POST("postUpdateLectureView.php")
    Call<CommonResponse> iLectureView(@Body MediaViewRequest mediaViewRequest);

    /**
     * Lecture rank, using the same request model as the video rank.
     */
    @POST("postUpdateLectureRank.php")
    Call<CommonResponse> iLectureRank(@Body VideosAndSlidesRankRequest videosAndSlidesRankRequest);

    /**
     * Employer list for the job center, requested with a JSON body.
     */
    @POST("getEmployerList.php")
    Call<CommonResponse<JobCenterListResponse>> getEmployerList(@Body JobCenterListRequest jobCenterListRequest);

    /**
     * The caller supplies the full URL and the per-request headers. A null header map or value
     * throws when the request is built.
     */
    @POST
    Call<VimeoCreateVideoResponse> vimeoCreateVideoApi(@Url String url,
                                                       @HeaderMap Map<String, String> headers,
                                                       @Body VimeoCreateVideoRequest vimeoCreateVideoRequest);

    /**
     * Sends one file part to a caller-supplied URL and returns the raw body.
     */
    @Multipart
    @POST
    Call<ResponseBody> vimeoUploadVideoApi(@Url String url, @Part MultipartBody.Part file);

}
