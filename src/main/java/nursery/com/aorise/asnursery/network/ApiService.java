/*
 * Declares the app's HTTP API as a Retrofit interface. Each abstract method pairs an HTTP verb and
 * a relative path with parameters that are bound by annotation name to path segments, query
 * parameters, form fields or multipart parts. Each method yields an RxJava 1 Observable of the
 * parsed body, which is wrapped in Result for every call except updateVersion. Retrofit sends
 * nothing until the Observable is subscribed, and each subscription issues its own request. The
 * nested Factory and Utils classes produce implementations; the interface holds no state, so
 * callers pass values such as token and nLesseeDb on every call.
 */
package nursery.com.aorise.asnursery.network;

import java.util.List;
import java.util.concurrent.TimeUnit;

import nursery.com.aorise.asnursery.network.entity.response.ApplyInfo;
import nursery.com.aorise.asnursery.network.entity.response.ApplyInfoDetail;
import nursery.com.aorise.asnursery.network.entity.response.BabyOnlineVideoInfo;
import nursery.com.aorise.asnursery.network.entity.response.BusInfo;
import nursery.com.aorise.asnursery.network.entity.response.ClassInfo;
import nursery.com.aorise.asnursery.network.entity.response.ClassListModel;
import nursery.com.aorise.asnursery.network.entity.response.CloudDetail;
import nursery.com.aorise.asnursery.network.entity.response.CloudHome;
import nursery.com.aorise.asnursery.network.entity.response.CloudList;
import nursery.com.aorise.asnursery.network.entity.response.ContactModel;
import nursery.com.aorise.asnursery.network.entity.response.EduInformModel;
import nursery.com.aorise.asnursery.network.entity.response.EduInformation;
import nursery.com.aorise.asnursery.network.entity.response.HomeBanner;
import nursery.com.aorise.asnursery.network.entity.response.HomeCircle;
import nursery.com.aorise.asnursery.network.entity.response.InformModel;
import nursery.com.aorise.asnursery.network.entity.response.InformProgressModel;
import nursery.com.aorise.asnursery.network.entity.response.Information;
import nursery.com.aorise.asnursery.network.entity.response.IsVipInfo;
import nursery.com.aorise.asnursery.network.entity.response.LeaderDetailContactsModel;
import nursery.com.aorise.asnursery.network.entity.response.LeaderInfo;
import nursery.com.aorise.asnursery.network.entity.response.MyCollect;
import nursery.com.aorise.asnursery.network.entity.response.NurseryDistribution;
import nursery.com.aorise.asnursery.network.entity.response.NurseryInfo;
import nursery.com.aorise.asnursery.network.entity.response.ParentInfo;
import nursery.com.aorise.asnursery.network.entity.response.ProgressModel;
import nursery.com.aorise.asnursery.network.entity.response.Result;
import nursery.com.aorise.asnursery.network.entity.response.RoleInfo;
import nursery.com.aorise.asnursery.network.entity.response.SchoolBus;
import nursery.com.aorise.asnursery.network.entity.response.SchoolBusLocation;
import nursery.com.aorise.asnursery.network.entity.response.StudentInfo;
import nursery.com.aorise.asnursery.network.entity.response.TeacherInfo;
import nursery.com.aorise.asnursery.network.entity.response.UserInfoNew;
import nursery.com.aorise.asnursery.ui.activity.UpdateVersionInfo;
import nursery.com.aorise.asnursery.ui.activity.babyonline.BabyOnlinVideoRecordInfo;
import nursery.com.aorise.asnursery.ui.activity.childstar.ChildStarRecordDetailInfo;
import nursery.com.aorise.asnursery.ui.activity.childstar.ChildStarRecordInfo;
import nursery.com.aorise.asnursery.ui.activity.cookbook.CookBookInfo;
import nursery.com.aorise.asnursery.ui.activity.finance.FangAnInfo;
import nursery.com.aorise.asnursery.ui.activity.finance.FanganAddMingxiInfo;
import nursery.com.aorise.asnursery.ui.activity.finance.FinanceClassInfo;
import nursery.com.aorise.asnursery.ui.activity.finance.FinanceDetailInfo;
import nursery.com.aorise.asnursery.ui.activity.finance.FinanceParentListInfo;
import nursery.com.aorise.asnursery.ui.activity.finance.FinanceStudentInfo;
import nursery.com.aorise.asnursery.ui.activity.medicationremind.MedicationRemindRecordInfo;
import nursery.com.aorise.asnursery.ui.activity.nurseryquery.NurseryChooseAreaInfo;
import nursery.com.aorise.asnursery.ui.activity.nurseryquery.NurseryQueryDetailInfo;
import nursery.com.aorise.asnursery.ui.activity.nurseryquery.NurseryQueryInfo;
import nursery.com.aorise.asnursery.ui.activity.nurserystatistics.NurseryStatisticsInfo;
import nursery.com.aorise.asnursery.ui.activity.onlineleave.OnlineLeaveRecordInfo;
import nursery.com.aorise.asnursery.ui.activity.shuttlerecord.RecordInfo;
import nursery.com.aorise.asnursery.ui.activity.signstatistics.SignStatisticLeaveInfo;
import nursery.com.aorise.asnursery.ui.activity.signstatistics.SignStatisticsInfo;
import nursery.com.aorise.asnursery.ui.activity.signstatistics.TeacherSignInfo;
import nursery.com.aorise.asnursery.ui.fragment.messagefragment.MessageChooseInfo;
import nursery.com.aorise.asnursery.ui.fragment.messagefragment.MessageFragmentCommentInfo;
import nursery.com.aorise.asnursery.ui.fragment.messagefragment.MessageFragmentDetailInfo;
import nursery.com.aorise.asnursery.ui.fragment.messagefragment.MessageFragmentInfo;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * <p/>
 * 服务与网络请求接口文件
 */
@SuppressWarnings("unused")
public interface ApiService {

    /**
     * Both page values fill path segments, so a null in either makes Retrofit throw when the
     * request is built. The five filters and the token are query parameters, which Retrofit leaves
     * out of the URL when null. A null nName therefore yields exactly the request that the
     * overload below sends.
     */
    @GET("app/SysNursery/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<NurseryQueryInfo>> getNurseryList(@Path("pageIndex") String pageIndex,
                                                        @Path("pageNum") String pageNum,
                                                        @Query("nName") String nName,
                                                        @Query("nProvinceCode") String nProvinceCode,
                                                        @Query("nCityCode") String nCityCode,
                                                        @Query("nCountyCode") String nCountyCode,
                                                        @Query("nTownCode") String nTownCode,
                                                        @Query("token") String token
    );

    /**
     * This overload uses the same URL template without nName, and Java picks between the two by
     * argument count, seven here versus eight above. Query parameters are appended in declaration
     * order, so the URL reads province, city, county, town, then token.
     */
    @GET("app/SysNursery/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<NurseryQueryInfo>> getNurseryList(@Path("pageIndex") String pageIndex,
                                                        @Path("pageNum") String pageNum,
                                                        @Query("nProvinceCode") String nProvinceCode,
                                                        @Query("nCityCode") String nCityCode,
                                                        @Query("nCountyCode") String nCountyCode,
                                                        @Query("nTownCode") String nTownCode,
                                                        @Query("token") String token
    );

    /**
     * This method uses the same template as getNurseryList but parses the body into
     * NurseryDistribution. Path values bind by annotation name, not by position, so
     * getNurseryDistribution("10", "1", ...) requests pageIndex/1/pageNum/10. Unlike
     * getNurseryList, callers pass the county code before the city code here.
     */
    @GET("app/SysNursery/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<NurseryDistribution>> getNurseryDistribution(@Path("pageNum") String pageNum,
                                                                   @Path("pageIndex") String pageIndex,
                                                                   @Query("nName") String nName,
                                                                   @Query("nProvinceCode") String nProvinceCode,
                                                                   @Query("nCountyCode") String nCountyCode,
                                                                   @Query("nCityCode") String nCityCode,
                                                                   @Query("token") String token
    );

    @POST("api/login")
    @FormUrlEncoded
    Observable<Result<UserInfoNew>> login(@Field("userName") String userName,
                                          @Field("pwd") String pwd,
                                          @Field("origin") String origin,
                                          @Field("mac") String mac
    );

    /**
     * Both values go in the query string of a GET. The payload type is Object, so Gson builds
     * maps, lists, strings, booleans and doubles from whatever JSON arrives. A JSON number such as
     * 3 therefore comes back as 3.0.
     */
    @GET("api/logout")
    Observable<Result<Object>> logout(@Query("userId") String userId,
                                      @Query("token") String token);

    /**
     * This calls getRoleList with only a userName and token, yet it reuses UserInfoNew as the
     * payload type, the same as login.
     */
    @GET("app/user/getRoleList")
    Observable<Result<UserInfoNew>> selectId(@Query("userName") String userName,
                                       @Query("token") String token);

    @PUT("api/updatePwd")
    @FormUrlEncoded
    Observable<Result<Object>> updatePwd(@Query("id") String id,
                                         @Field("pwd") String pwd,
                                         @Field("oldpwd") String oldpwd,
                                         @Query("userId") String userId,
                                         @Query("token") String token
    );

    /**
     * All five values are query parameters. Any that is null is dropped from the URL, while an
     * empty string is still sent as a key with an empty value.
     */
    @GET("app/user/getRole")
    Observable<Result<RoleInfo>> getRole(@Query("userId") String userId,
                                         @Query("userType") String userType,
                                         @Query("tenantId") String tenantId,
                                         @Query("relationId") String relationId,
                                         @Query("token") String token
    );

    /**
     * This is a plain lookup by id and tenantId. Both are Strings, so the caller controls their
     * exact text.
     */
    @GET("app/sysNurseryByNurseryIdAndTenantId")
    Observable<Result<NurseryQueryDetailInfo>> getNurseryDetail(@Query("id") String id,
                                                                @Query("tenantId") String tenantId,
                                                                @Query("token") String token
    );

    /**
     * Each area code is an independent query parameter. A null code is left out of the URL,
     * whereas "" would be sent as cityCode= with no value.
     */
    @GET("app/statisticInfo")
    Observable<Result<NurseryStatisticsInfo>> getNurseryStatistics(@Query("provinceCode") String provinceCode,
                                                                   @Query("cityCode") String cityCode,
                                                                   @Query("countyCode") String countyCode,
                                                                   @Query("token") String token
    );

    /**
     * Note the argument order: pageNum comes first and pageIndex second, bound by name. iType and
     * createUser are Integers that Retrofit turns into decimal text; when null they are omitted,
     * so callers can skip those filters.
     */
    @GET("app/inform/OutboxInform/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<Information>> getSendInformList(@Path("pageNum") String pageNum,
                                                      @Path("pageIndex") String pageIndex,
                                                      @Query("nLesseeDb") String nLesseeDb,
                                                      @Query("token") String token,
                                                      @Query("iType") Integer iType,
                                                      @Query("createUser") Integer createUser,
                                                      @Query("iTitle") String iTitle
    );

    /**
     * This follows the same pageNum-then-pageIndex argument order as getSendInformList. It takes
     * no type or creator filter, only the title.
     */
    @GET("app/inform/InboxInformForLeader/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<Information>> getLeaderInformList(@Path("pageNum") String pageNum,
                                                        @Path("pageIndex") String pageIndex,
                                                        @Query("nLesseeDb") String nLesseeDb,
                                                        @Query("token") String token,
                                                        @Query("iTitle") String iTitle
    );

    /**
     * The recipient is identified by userName rather than by a numeric id, and there is no title
     * filter in this variant.
     */
    @GET("app/inform/InboxInformForParent/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<Information>> getParentInformList(@Path("pageNum") String pageNum,
                                                        @Path("pageIndex") String pageIndex,
                                                        @Query("nLesseeDb") String nLesseeDb,
                                                        @Query("userName") String userName,
                                                        @Query("token") String token
    );

    /**
     * This matches the parent inbox call apart from the path, with iTitle added as the last
     * parameter.
     */
    @GET("app/inform/InboxInformForTeacher/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<Information>> getTeacherInformList(@Path("pageNum") String pageNum,
                                                         @Path("pageIndex") String pageIndex,
                                                         @Query("nLesseeDb") String nLesseeDb,
                                                         @Query("userName") String userName,
                                                         @Query("token") String token,
                                                         @Query("iTitle") String iTitle
    );

    /**
     * id is an Integer path value, converted with its decimal text, so 17 becomes
     * informForLeader/id/17. A null id throws before any request is sent.
     */
    @GET("app/informForLeader/id/{id}")
    Observable<Result<InformModel>> getInformDetailForLeaderById(@Path("id") Integer id,
                                                                 @Query("nLesseeDb") String nLesseeDb,
                                                                 @Query("token") String token
    );

    /**
     * This uses a different path from the leader detail call and also sends userName, which
     * identifies the reader.
     */
    @GET("app/informForParent/id/{id}")
    Observable<Result<InformModel>> getInformDetailById(@Path("id") Integer id,
                                                        @Query("nLesseeDb") String nLesseeDb,
                                                        @Query("userName") String userName,
                                                        @Query("token") String token
    );

    @PUT("app/inform/receiveStatusToTeacher")
    Observable<Result<String>> updateReceiveStatus(@Query("id") Integer eduInformId,
                                                   @Query("nLesseeDb") String nLesseeDb,
                                                   @Query("receiveStatus") Integer receiveStatus,
                                                   @Query("userName") String editUser,
                                                   @Query("token") String token
    );


    /**
     * Unlike the teacher variant, this one sends editUser as an Integer under its own name and
     * also sends nurseryId. Null Integers are omitted from the URL.
     */
    @PUT("app/inform/receiveStatusToLeader")
    Observable<Result<Object>> updateInformReceiveStatusToLeader(@Query("id") Integer eduInformId,
                                                                 @Query("nLesseeDb") String nLesseeDb,
                                                                 @Query("nurseryId") Integer nurseryId,
                                                                 @Query("receiveStatus") Integer receiveStatus,
                                                                 @Query("editUser") Integer editUser,
                                                                 @Query("token") String token
    );

    /**
     * This is a paged progress list for one informId, with the arguments again in
     * pageNum-then-pageIndex order.
     */
    @GET("app/inform/OutboxInformProgress/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<InformProgressModel>> getInformProgress(@Path("pageNum") String pageNum,
                                                              @Path("pageIndex") String pageIndex,
                                                              @Query("informId") Integer informId,
                                                              @Query("nLesseeDb") String nLesseeDb,
                                                              @Query("token") String token
    );


    /**
     * All eleven values, token included, go in the form body. The Integer fields iType, nurseryId
     * and createUser become decimal text, and any null field is left out of the body.
     */
    @FormUrlEncoded
    @POST("app/inform")
    Observable<Result<Object>> addInform(@Field("nLesseeDb") String nLesseeDb,
                                         @Field("iTitle") String iTitle,
                                         @Field("iContent") String iContent,
                                         @Field("iPhoto") String iPhoto,
                                         @Field("sendName") String sendName,
                                         @Field("iType") Integer iType,
                                         @Field("classId") String classId,
                                         @Field("nurseryName") String nurseryName,
                                         @Field("nurseryId") Integer nurseryId,
                                         @Field("createUser") Integer createUser,
                                         @Field("token") String token
    );

    /**
     * createUser is a String here while addInform takes an Integer. In a form body both produce
     * the same text: 42 and "42" each send createUser=42.
     */
    @FormUrlEncoded
    @POST("app/inform/forwardEduInform")
    Observable<Result<Object>> forwardInform(@Field("nLesseeDb") String nLesseeDb,
                                             @Field("nurseryId") Integer nurseryId,
                                             @Field("informId") Integer informId,
                                             @Field("classId") String classId,
                                             @Field("sendName") String sendName,
                                             @Field("createUser") String createUser,
                                             @Field("token") String token
    );

    /**
     * The payload is a JSON array that Gson fills directly into List<ContactModel>, using the
     * generic type Retrofit reads from this signature.
     */
    @GET("app/contactbook/parent")
    Observable<Result<List<ContactModel>>> getParentContacts(@Query("teacherId") String teacherId,
                                                             @Query("nLesseeDb") String nLesseeDb,
                                                             @Query("token") String token
    );

    /**
     * This uses the same list shape as getParentContacts but is keyed by classId instead of
     * teacherId.
     */
    @GET("app/contactbook/teacher")
    Observable<Result<List<ContactModel>>> getTeacherContacts(@Query("classId") String classId,
                                                              @Query("nLesseeDb") String nLesseeDb,
                                                              @Query("token") String token
    );

    /**
     * This is the paged counterpart of the contact lists. Its payload is a single
     * LeaderDetailContactsModel rather than a list, and the arguments come in
     * pageNum-then-pageIndex order.
     */
    @GET("app/contactbook/getContactByPage/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<LeaderDetailContactsModel>> getLeaderContacts(@Path("pageNum") String pageNum,
                                                                    @Path("pageIndex") String pageIndex,
                                                                    @Query("classId") String classId,
                                                                    @Query("nLesseeDb") String nLesseeDb,
                                                                    @Query("token") String token
    );


    /**
     * The only lookup key is studentId; the reply is parsed into IsVipInfo.
     */
    @GET("app/parent/checkVip")
    Observable<Result<IsVipInfo>> ParentIsVip(@Query("studentId") String studentId,
                                              @Query("nLesseeDb") String nLesseeDb,
                                              @Query("token") String token
    );

    /**
     * This removal is sent as a form-encoded POST, not an HTTP DELETE. The token travels in the
     * body alongside the ids, and nurseryId is the last argument.
     */
    @FormUrlEncoded
    @POST("app/parent/deleteParent")
    Observable<Result<Object>> deleteParent(@Field("nLesseeDb") String nLesseeDb,
                                            @Field("id") String id,
                                            @Field("stuId") String stuId,
                                            @Field("editId") String editId,
                                            @Field("token") String token,
                                            @Field("nurseryId") String nurseryId
    );


    /**
     * The three area codes are optional query values, and the reply is a list of
     * NurseryChooseAreaInfo.
     */
    @GET("app/AreaInfos")
    Observable<Result<List<NurseryChooseAreaInfo>>> getNurseryaddress(@Query("provinceCode") String provinceCode,
                                                                      @Query("cityCode") String cityCode,
                                                                      @Query("countyCode") String countyCode,
                                                                      @Query("token") String token
    );

    /**
     * parentCode is a path segment and so must not be null. The children are parsed into the
     * response package's ClassInfo, the same type getClassListInfo uses.
     */
    @GET("app/AreaInfo/parentCode/{parentCode}")
    Observable<Result<List<ClassInfo>>> getAreaInfo(@Path("parentCode") String parentCode,
                                                    @Query("token") String token
    );

    /**
     * This is a single nursery record selected by nLesseeDb.
     */
    @GET("app/introduce")
    Observable<Result<NurseryInfo>> getNurseryInfo(@Query("nLesseeDb") String nLesseeDb,
                                                   @Query("token") String token
    );

    /**
     * tenantId is a String path segment here, unlike the Integer tenantId used by the moments
     * endpoints.
     */
    @GET("app/director/directorInfo/tenantId/{tenantId}")
    Observable<Result<LeaderInfo>> getLeaderByTenantid(@Path("tenantId") String tenantId,
                                                       @Query("token") String token
    );

    /**
     * The PUT carries its data in the query string, photo included. Retrofit URL-encodes the
     * value, so spaces or reserved characters in the photo text are escaped rather than breaking
     * the URL.
     */
    @PUT("app/director/updateDirectorInfo/tenantId/{tenantId}")
    Observable<Result<Object>> updateLeaderInfo(@Path("tenantId") String tenantId,
                                                @Query("editUser") String editUser,
                                                @Query("photo") String photo,
                                                @Query("token") String token
    );

    /**
     * The Integer userId becomes a decimal path segment, so 8 gives app/teacher/8.
     */
    @GET("app/teacher/{userId}")
    Observable<Result<TeacherInfo>> getTeacherById(@Path("userId") Integer userId,
                                                   @Query("nLesseeDb") String nLesseeDb,
                                                   @Query("token") String token
    );

    /**
     * The studentId argument fills the id query parameter.
     */
    @GET("app/student/queryStudent")
    Observable<Result<StudentInfo>> getStudentInfo(@Query("id") String studentId,
                                                   @Query("nLesseeDb") String nLesseeDb,
                                                   @Query("token") String token
    );

    /**
     * This sends two identifiers, id and parentId, and either may be null to leave it off the URL.
     * The reply is a list of ParentInfo.
     */
    @GET("app/student/queryParent")
    Observable<Result<List<ParentInfo>>> getParentList(@Query("id") String id,
                                                       @Query("parentId") String parentId,
                                                       @Query("nLesseeDb") String nLesseeDb,
                                                       @Query("token") String token
    );

    /**
     * This is a paged class list on the contactbook path, with arguments in pageNum-then-pageIndex
     * order.
     */
    @GET("app/contactbook/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<ClassListModel>> getClassList(@Path("pageNum") String pageNum,
                                                    @Path("pageIndex") String pageIndex,
                                                    @Query("nLesseeDb") String nLesseeDb,
                                                    @Query("token") String token
    );

    /**
     * This path is shared with getClass below. Here the array is read into the response package's
     * ClassInfo; getClass reads the same JSON into a different ClassInfo type.
     */
    @GET("app/classInfo")
    Observable<Result<List<ClassInfo>>> getClassListInfo(@Query("nLesseeDb") String nLesseeDb,
                                                          @Query("token") String token
    );

    /**
     * createUser is an Integer that is omitted when null, while iCountyCode and iTitle are
     * Strings. The arguments start in pageNum-then-pageIndex order.
     */
    @GET("app/inform/eduInform/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<EduInformation>> getEduInformList(@Path("pageNum") String pageNum,
                                                        @Path("pageIndex") String pageIndex,
                                                        @Query("iCountyCode") String iCountyCode,
                                                        @Query("createUser") Integer createUser,
                                                        @Query("iTitle") String iTitle,
                                                        @Query("token") String token
    );

    /**
     * This takes only an id and a token, with no nLesseeDb, unlike the inform detail calls above.
     */
    @GET("app/inform/eduInform/id/{id}")
    Observable<Result<EduInformModel>> getEduInform(@Path("id") Integer id,
                                                    @Query("token") String token
    );

    /**
     * receiveStatus is an Integer query value, and passing null drops it from the URL.
     */
    @GET("app/inform/eduInformProgress/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<ProgressModel>> getEduInformProgress(@Path("pageNum") String pageNum,
                                                           @Path("pageIndex") String pageIndex,
                                                           @Query("eduInformId") Integer eduInformId,
                                                           @Query("receiveStatus") Integer receiveStatus,
                                                           @Query("token") String token
    );

    /**
     * This is a paged sign-up list, with arguments in pageNum-then-pageIndex order.
     */
    @GET("app/signUp/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<ApplyInfo>> getSignUpList(@Path("pageNum") String pageNum,
                                                @Path("pageIndex") String pageIndex,
                                                @Query("nLesseeDb") String nLesseeDb,
                                                @Query("token") String token
    );

    /**
     * The applyId argument fills the {id} segment, so 12 requests app/signUp/12.
     */
    @GET("app/signUp/{id}")
    Observable<Result<ApplyInfoDetail>> getApplyInfoDetail(@Path("id") Integer applyId,
                                                           @Query("nLesseeDb") String nLesseeDb,
                                                           @Query("token") String token
    );

    /**
     * Ten form fields are posted with no nLesseeDb, and the key towCode is sent exactly as written
     * in its annotation. createUser is the only Integer field.
     */
    @FormUrlEncoded
    @POST("app/inform/addEduInform")
    Observable<Result<Object>> addEduInform(@Field("iTitle") String iTitle,
                                            @Field("iContent") String iContent,
                                            @Field("iPhoto") String iPhoto,
                                            @Field("sendName") String sendName,
                                            @Field("iCountyCode") String iCountyCode,
                                            @Field("towCode") String towCode,
                                            @Field("actionName") String actionName,
                                            @Field("actionDep") String actionDep,
                                            @Field("createUser") Integer createUser,
                                            @Field("token") String token
    );

    /**
     * From here through getFanganList, the six api/fina methods take no token parameter. This one
     * sends only nLesseeDb.
     */
    @GET("api/fina/pay/query")
    Observable<Result<List<FinanceClassInfo>>> getClassYuanzhang(@Query("nLesseeDb") String nLesseeDb);

    /**
     * This is the same class-list payload as getClassYuanzhang, selected by teacherId.
     */
    @GET("api/fina/pay/query/classList")
    Observable<Result<List<FinanceClassInfo>>> getClassTeacher(@Query("teacherId") String teacherId,
                                                               @Query("nLesseeDb") String nLesseeDb
    );

    /**
     * The students are chosen by both classId and schemaId; either one is omitted when null.
     */
    @GET("api/fina/pay/query/studentList")
    Observable<Result<List<FinanceStudentInfo>>> getStudent(@Query("classId") String classId,
                                                            @Query("schemaId") String schemaId,
                                                            @Query("nLesseeDb") String nLesseeDb);

    /**
     * This is a single payment detail keyed by payId.
     */
    @GET("api/fina/pay/query/queryPayInfo")
    Observable<Result<FinanceDetailInfo>> getFinanceDetail(@Query("payId") String payId,
                                                           @Query("nLesseeDb") String nLesseeDb
    );

    /**
     * The schemaId argument fills the {id} segment, so a null value throws before sending.
     */
    @GET("api/fina/schema/query/id/{id}")
    Observable<Result<FanganAddMingxiInfo>> getFanganDetail(@Path("id") String schemaId,
                                                            @Query("nLesseeDb") String nLesseeDb
    );

    /**
     * isValid is a String sent verbatim; null omits it from the URL.
     */
    @GET("api/fina/schema/query")
    Observable<Result<List<FangAnInfo>>> getFanganList(@Query("isValid") String isValid,
                                                       @Query("nLesseeDb") String nLesseeDb);

    /**
     * The annotations decide the binding, not the Java names: the first argument fills {pageIndex}
     * and the second fills {pageNum}. getFinanceParentList("2", "20", ...) therefore requests
     * pageIndex/2/pageNum/20.
     */
    @GET("app/fina/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<FinanceParentListInfo>> getFinanceParentList(@Path("pageIndex") String pageNum,
                                                                   @Path("pageNum") String pageIndex,
                                                                   @Query("studentId") String studentId,
                                                                   @Query("nLesseeDb") String nLesseeDb,
                                                                   @Query("token") String token
    );

    /**
     * The arguments named nursery and pageSize fill {pageIndex} and {pageNum}. The payTimeBegin
     * and payTimeEnd strings are sent verbatim, so the caller supplies them already formatted, and
     * schemaIds is a single String value.
     */
    @GET("app/fina/receipt/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<FinanceParentListInfo>> getMyShoukuan(@Path("pageIndex") String nursery,
                                                            @Path("pageNum") String pageSize,
                                                            @Query("schemaIds") String schemaIds,
                                                            @Query("payTimeBegin") String payTimeBegin,
                                                            @Query("payTimeEnd") String payTimeEnd,
                                                            @Query("userId") String userId,
                                                            @Query("nLesseeDb") String nLesseeDb,
                                                            @Query("token") String token
    );

    /**
     * This is a form-encoded POST to api/fina/pay. studentIds is one String field, so every
     * student goes in a single value, and the token travels in the body.
     */
    @FormUrlEncoded
    @POST("api/fina/pay")
    Observable<Result<Object>> addJiaofei(@Field("schemaId") String schemaId,

                                          @Field("studentIds") String studentIds,
                                          @Field("nLesseeDb") String nLesseeDb,
                                          @Field("userId") String userId,
                                          @Field("token") String token

    );

    /**
     * The arguments come in pageIndex-then-pageNum order, unlike most other paged calls here.
     * classId and schemaIds narrow the list and are omitted when null.
     */
    @GET("app/fina/classReceipt/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<FinanceParentListInfo>> getClassShoukuanYuanzhang(@Path("pageIndex") String pageIndex,
                                                                        @Path("pageNum") String pageNum,
                                                                        @Query("schemaIds") String schemaIds,
                                                                        @Query("classId") String classId,
                                                                        @Query("nLesseeDb") String nLesseeDb,
                                                                        @Query("token") String token
    );


    /**
     * This is the same shape as the call above on a different path, with a userId query added
     * before classId.
     */
    @GET("app/fina/classReceipt4Teacher/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<FinanceParentListInfo>> getClassShoukuanJiaoshi(@Path("pageIndex") String pageIndex,
                                                                      @Path("pageNum") String pageNum,
                                                                      @Query("schemaIds") String schemaIds,
                                                                      @Query("userId") String userId,
                                                                      @Query("classId") String classId,
                                                                      @Query("nLesseeDb") String nLesseeDb,
                                                                      @Query("token") String token
    );

    /**
     * This takes three query values, with sign sent as given; the reply is parsed into
     * CookBookInfo.
     */
    @GET("app/recipe/getRecipeInfo")
    Observable<Result<CookBookInfo>> getCookBook(@Query("nLesseeDb") String nLesseeDb,
                                                 @Query("sign") String sign,
                                                 @Query("token") String token
    );

    /**
     * classId and stuId are primitive ints, so they can never be null and are always sent in the
     * body. A wrapper type would be needed for them to be omitted.
     */
    @FormUrlEncoded
    @POST("app/medicine/addMedicineInfo")
    Observable<Result<Object>> addMedicationInfo(@Field("nLesseeDb") String nLesseeDb,
                                                 @Field("classId") int classId,
                                                 @Field("stuId") int stuId,
                                                 @Field("stuName") String stuName,
                                                 @Field("remindTime") String remindTime,
                                                 @Field("remindContent") String remindContent,
                                                 @Field("userId") String userId,
                                                 @Field("token") String token
    );

    /**
     * This is a form-encoded POST whose token goes in the URL rather than the body, while
     * nLesseeDb, id and userId are body fields.
     */
    @FormUrlEncoded
    @POST("app/medicine/updateMedicineState")
    Observable<Result<Object>> ChangeMedicationState(@Field("nLesseeDb") String nLesseeDb,
                                                     @Field("id") String id,
                                                     @Field("userId") String userId,
                                                     @Query("token") String token
    );


    /**
     * Path values bind by name, so the stuId-before-classId argument order does not matter.
     * getMedicationListJiaZhang(5, 3, "1", "10", ...) requests
     * classId/3/stuId/5/pageIndex/1/pageNum/10.
     */
    @GET("app/medicine/classId/{classId}/stuId/{stuId}/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<MedicationRemindRecordInfo>> getMedicationListJiaZhang(@Path("stuId") int stuId,
                                                                             @Path("classId") int classId,
                                                                             @Path("pageIndex") String pageIndex,
                                                                             @Path("pageNum") String pageNum,
                                                                             @Query("nLesseeDb") String nLesseeDb,
                                                                             @Query("token") String token
    );

    /**
     * sysUserId is a String path segment and so must be non-null. It is followed by pageIndex,
     * then pageNum.
     */
    @GET("app/medicine/sysUserId/{sysUserId}/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<MedicationRemindRecordInfo>> getMedicationListJiaoShi(@Path("sysUserId") String sysUserId,
                                                                            @Path("pageIndex") String pageIndex,
                                                                            @Path("pageNum") String pageNum,
                                                                            @Query("nLesseeDb") String nLesseeDb,
                                                                            @Query("token") String token
    );

    /**
     * The relative path keeps its trailing slash, and the query string follows it. classId is an
     * Integer that is dropped when null.
     */
    @GET("app/record/")
    Observable<Result<SignStatisticsInfo>> getStaticRecordYuanzhang(@Query("nLesseeDb") String nLesseeDb,
                                                                    @Query("classId") Integer classId,
                                                                    @Query("startDate") String startDate,
                                                                    @Query("endDate") String endDate,
                                                                    @Query("token") String token
    );

    /**
     * Here classId is a String and comes after the two dates, unlike getStaticRecordYuanzhang.
     */
    @GET("app/record/teacher")
    Observable<Result<SignStatisticsInfo>> getStaticRecordJiaoshi(@Query("nLesseeDb") String nLesseeDb,
                                                                  @Query("startDate") String startDate,
                                                                  @Query("endDate") String endDate,
                                                                  @Query("classId") String classId,
                                                                  @Query("token") String token
    );

    /**
     * This takes a single searchDate string, sent exactly as given.
     */
    @GET("app/record/teacherRecord")
    Observable<Result<TeacherSignInfo>> getStaticRecord(@Query("nLesseeDb") String nLesseeDb,
                                                        @Query("searchDate") String searchDate,
                                                        @Query("token") String token
    );

    /**
     * classId fills the path, and recordDate goes in the query string.
     */
    @GET("app/record/classId/{classId}")
    Observable<Result<SignStatisticLeaveInfo>> getLeaveStudentJiaoshi(@Path("classId") String classId,
                                                                      @Query("nLesseeDb") String nLesseeDb,
                                                                      @Query("recordDate") String recordDate,
                                                                      @Query("token") String token
    );

    /**
     * This PUT sends an empty body. The Integer teacherId fills the path, and the three other
     * values plus nLesseeDb and token are query parameters, with null Integers omitted.
     */
    @PUT("app/record/teacherId/{teacherId}")
    Observable<Result<Object>> updateJiaoshiKaoqin(@Path("teacherId") Integer teacherId,
                                                   @Query("nLesseeDb") String nLesseeDb,
                                                   @Query("status") Integer status,
                                                   @Query("recordDate") String recordDate,
                                                   @Query("createUser") Integer createUser,
                                                   @Query("token") String token
    );

    /**
     * This mirrors updateJiaoshiKaoqin for one student and adds an Integer tenantId.
     */
    @PUT("app/record/studentId/{studentId}")
    Observable<Result<Object>> updateStudentKaoqin(@Path("studentId") Integer studentId,
                                                   @Query("nLesseeDb") String nLesseeDb,
                                                   @Query("tenantId") Integer tenantId,
                                                   @Query("status") Integer status,
                                                   @Query("recordDate") String recordDate,
                                                   @Query("createUser") Integer createUser,
                                                   @Query("token") String token
    );

    /**
     * The fully qualified name is needed because the simple name ClassInfo is already imported
     * from the response package. The same app/classInfo JSON is parsed into this other ClassInfo
     * type.
     */
    @GET("app/classInfo")
    Observable<Result<List<nursery.com.aorise.asnursery.ui.activity.signstatistics.ClassInfo>>> getClass(@Query("nLesseeDb") String nLesseeDb,
                                                                                                         @Query("token") String token);

    /**
     * All nine values are String form fields, and the payload is an Integer that Gson reads from
     * the JSON number.
     */
    @FormUrlEncoded
    @POST("app/leave/addLeave")
    Observable<Result<Integer>> addLeave(@Field("stuId") String stuId,
                                         @Field("classId") String classId,
                                         @Field("type") String type,
                                         @Field("startTime") String startTime,
                                         @Field("endTime") String endTime,
                                         @Field("reason") String reason,
                                         @Field("parentId") String parentId,
                                         @Field("nLesseeDb") String nLesseeDb,
                                         @Field("token") String token
    );

    /**
     * This is a paged mailbox list, in pageIndex-then-pageNum order, parsed into
     * ChildStarRecordInfo.
     */
    @GET("app/leaderMailbox/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<ChildStarRecordInfo>> getLeaderMailBoxYuanzhang(@Path("pageIndex") String pageIndex,
                                                                       @Path("pageNum") String pageNum,
                                                                       @Query("nLesseeDb") String nLesseeDb,
                                                                       @Query("token") String token
    );

    /**
     * This is the same list narrowed by a userId path segment, so userId must not be null.
     */
    @GET("app/leaderMailbox/userId/{userId}/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<ChildStarRecordInfo>> getLeaderMailBoxJiazhang(@Path("userId") String userId,
                                                                      @Path("pageIndex") String pageIndex,
                                                                      @Path("pageNum") String pageNum,
                                                                      @Query("nLesseeDb") String nLesseeDb,
                                                                      @Query("token") String token
    );

    @FormUrlEncoded
    @POST("app/leaderMailbox")
    Observable<Result<Object>> AddLeaderMailBox(@Field("title") String title,
                                                @Field("content") String content,
                                                @Query("sendName") String sendName,
                                                @Query("userId") String userId,
                                                @Query("nLesseeDb") String nLesseeDb,
                                                @Query("token") String token
    );

    /**
     * This overload adds photo as a third body field. Java tells the two apart by argument count,
     * seven here versus six above.
     */
    @FormUrlEncoded
    @POST("app/leaderMailbox")
    Observable<Result<Object>> AddLeaderMailBox(@Field("title") String title,
                                                @Field("content") String content,
                                                @Field("photo") String photo,
                                                @Query("sendName") String sendName,
                                                @Query("userId") String userId,
                                                @Query("nLesseeDb") String nLesseeDb,
                                                @Query("token") String token
    );

    /**
     * The teacherId argument fills the id query parameter. The page arguments are in
     * pageIndex-then-pageNum order.
     */
    @GET("app/leave/queryTeaLeave/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<OnlineLeaveRecordInfo>> getLeaveJiaoshi(@Path("pageIndex") String pageIndex,
                                                               @Path("pageNum") String PageNum,
                                                               @Query("id") String teacherId,
                                                               @Query("nLesseeDb") String nLesseeDb,
                                                               @Query("token") String token
    );

    /**
     * id and tId are the only data fields. The token goes in the body alongside them.
     */
    @FormUrlEncoded
    @POST("app/leave/editLeave")
    Observable<Result<Object>> updateLeave(@Field("id") String id,
                                           @Field("tId") String tId,
                                           @Field("nLesseeDb") String nLesseeDb,
                                           @Field("token") String token
    );

    /**
     * This is a single mailbox entry selected by a String id in the path.
     */
    @GET("app/leaderMailbox/id/{id}")
    Observable<Result<ChildStarRecordDetailInfo>> getLeaderMailDetail(@Path("id") String id,
                                                                      @Query("nLesseeDb") String nLesseeDb,
                                                                      @Query("token") String token
    );

    /**
     * This is a query-only PUT, so the body is empty. id and userId are sent in the URL.
     */
    @PUT("app/leaderMailbox/updateStatus")
    Observable<Result<Object>> updateState(@Query("id") String id,
                                           @Query("userId") String userId,
                                           @Query("nLesseeDb") String nLesseeDb,
                                           @Query("token") String token
    );

    /**
     * Eight form fields are posted. Each key, such as nuresryId, is sent exactly as spelled in its
     * annotation.
     */
    @POST("app/parent/addParent")
    @FormUrlEncoded
    Observable<Result<Object>> addParent(@Field("nLesseeDb") String nLesseeDb,
                                         @Field("nuresryId") String nuresryId,
                                         @Field("stuId") String stuId,
                                         @Field("name") String name,
                                         @Field("relation") String relation,
                                         @Field("phone") String phone,
                                         @Field("createId") String createId,
                                         @Field("token") String token
    );

    @Multipart
    @POST("api/addCommonUpload/batch")
    Observable<Result<String>> commonUpload(@Part List<MultipartBody.Part> photo);

    /**
     * The fileName argument fills the photo query parameter, and every value rides in the URL of
     * an empty-bodied PUT.
     */
    @PUT("app/student/editStudent")
    Observable<Result<Object>> updateStuInfo(@Query("id") String id,
                                             @Query("nLesseeDb") String nLesseeDb,
                                             @Query("gender") String gender,
                                             @Query("birthday") String birthday,
                                             @Query("photo") String fileName,
                                             @Query("token") String token
    );

    /**
     * name and relation are URL-encoded query values, so non-ASCII text arrives percent-escaped.
     */
    @PUT("app/parent/editParent")
    Observable<Result<Object>> updateParentInfo(@Query("id") String id,
                                                @Query("nLesseeDb") String nLesseeDb,
                                                @Query("name") String name,
                                                @Query("relation") String relation,
                                                @Query("editId") String editId,
                                                @Query("token") String token
    );

    /**
     * id is an Integer and the other values are Strings, all sent in the query string.
     */
    @PUT("app/teacher/updateTeacher")
    Observable<Result<Object>> updateTeacherInfo(@Query("nLesseeDb") String nLesseeDb,
                                                 @Query("id") Integer id,
                                                 @Query("gender") String gender,
                                                 @Query("birthday") String birthday,
                                                 @Query("photo") String photo,
                                                 @Query("userId") String userId,
                                                 @Query("token") String token
    );

    /**
     * This uses the same payload and argument shape as getLeaveJiaoshi on the app/leave path. The
     * teacherId argument again fills the id query parameter.
     */
    @GET("app/leave/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<OnlineLeaveRecordInfo>> getLeaveJiazhang(@Path("pageIndex") String pageIndex,
                                                               @Path("pageNum") String PageNum,
                                                               @Query("id") String teacherId,
                                                               @Query("nLesseeDb") String nLesseeDb,
                                                               @Query("token") String token
    );


    /**
     * This is the one call whose body is not wrapped in Result: Gson parses the JSON straight into
     * UpdateVersionInfo. It takes no parameters at all.
     */
    @GET("app/APPVersion/getAPPVersion")
    Observable<UpdateVersionInfo> updateVersion();



    /**
     * The id argument fills the studentId query parameter, and times is a String sent verbatim.
     */
    @GET("app/relay/getRelayList")
    Observable<Result<RecordInfo>> getRelayList(@Query("studentId") String id,
                                                @Query("nLesseeDb") String nLesseeDb,
                                                @Query("times") String times,
                                                @Query("token") String token);

    /**
     * This is the parent variant, which sends both userId and studentId.
     */
    @GET("app/video/getVideoListByParent")
    Observable<Result<List<BabyOnlineVideoInfo>>> getVideoList(@Query("nLesseeDb") String nLesseeDb,
                                                               @Query("userId") String userId,
                                                               @Query("studentId") String studentId,
                                                               @Query("token") String token);

    /**
     * This is the leader variant, which needs only nLesseeDb and a token.
     */
    @GET("app/video/getVideoListByLeader")
    Observable<Result<List<BabyOnlineVideoInfo>>> getVideoList2(@Query("nLesseeDb") String nLesseeDb,
                                                                @Query("token") String token);

    /**
     * This is the teacher variant. num is an Integer that is omitted when null.
     */
    @GET("app/video/getVideoListByTeacher")
    Observable<Result<List<BabyOnlineVideoInfo>>> getVideoList1(@Query("nLesseeDb") String nLesseeDb,
                                                                @Query("userId") String userId,
                                                                @Query("num") Integer num,
                                                                @Query("token") String token);

    /**
     * This sends no token. A null videoId throws because it fills the path.
     */
    @GET("app/video/videoId/{videoId}")
    Observable<Result<List<BabyOnlinVideoRecordInfo>>> getVideoRecord(@Path("videoId") Integer videoId,
                                                                      @Query("nLesseeDb") String nLesseeDb,
                                                                      @Query("num") Integer num);

    /**
     * Four form fields carry the record, and the token goes in the URL. The Integer fields are
     * dropped from the body when null.
     */
    @FormUrlEncoded
    @POST("app/video")
    Observable<Result<Object>> AddVideoRecord(@Field("nLesseeDb") String nLesseeDb,
                                              @Field("videoId") Integer videoId,
                                              @Field("parentId") Integer parentId,
                                              @Field("parentInfo") String parentInfo,
                                              @Field("createUser") Integer createUser,
                                              @Query("token") String token);


    /**
     * The api/cloudresource group identifies the user by phone alongside the token.
     */
    @GET("api/cloudresource")
    Observable<Result<CloudHome>> getCloudHome(@Query("phone") String phone,
                                               @Query("token") String token);


    /**
     * The resource id fills the path, and phone and token are query values.
     */
    @GET("api/cloudresource/id/{id}")
    Observable<Result<CloudDetail>> getCloudDetailById(@Path("id") String id,
                                                       @Query("phone") String phone,
                                                       @Query("token") String token);


    /**
     * The page arguments come in pageIndex-then-pageNum order, and the three filters are optional
     * Strings.
     */
    @GET("api/cloudresource/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<CloudList>> getCloudList(@Path("pageIndex") String pageIndex,
                                               @Path("pageNum") String pageNum,
                                               @Query("title") String title,
                                               @Query("tagId") String tagId,
                                               @Query("pageView") String pageView,
                                               @Query("token") String token);

    /**
     * The reply is a bare JSON array read into the nested CloudList.ListBean type. randNum is sent
     * as given.
     */
    @GET("api/cloudresource/likeresouce")
    Observable<Result<List<CloudList.ListBean>>> getLikeList(@Query("phone") String phone,
                                                             @Query("randNum") String randNum,
                                                             @Query("token") String token);


    /**
     * This takes pageNum first, then pageIndex, like most paged calls here.
     */
    @GET("api/cloudresource/collect/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<MyCollect>> getMyCollectList(@Path("pageNum") String pageNum,
                                                   @Path("pageIndex") String pageIndex,
                                                   @Query("phone") String phone,
                                                   @Query("token") String token);

    /**
     * This is an HTTP DELETE with no body. The id argument fills the collectId query parameter.
     */
    @DELETE("api/cloudresource/delCollect")
    Observable<Result<Object>> delCollect(@Query("collectId") String id,
                                          @Query("token") String token);


    /**
     * isCollect is a String sent verbatim, so the caller chooses its exact text.
     */
    @PUT("api/cloudresource/collectResource")
    Observable<Result<Object>> updateCollectState(@Query("id") String id,
                                                  @Query("phone") String phone,
                                                  @Query("userId") String userId,
                                                  @Query("isCollect") String isCollect,
                                                  @Query("token") String token);


    /**
     * This is a query-only PUT with an empty body, keyed by resource id.
     */
    @PUT("api/cloudresource/sumPageView")
    Observable<Result<Object>> sumPageView(@Query("id") String id,
                                           @Query("token") String token);


    /**
     * The only argument is the token.
     */
    @GET("app/home")
    Observable<Result<HomeBanner>> getHomeBanner(@Query("token") String token);

    /**
     * This is a paged home feed, with arguments in pageNum-then-pageIndex order.
     */
    @GET("app/home/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<HomeCircle>> getHomeCircle(@Path("pageNum") String pageNum,
                                                 @Path("pageIndex") String pageIndex,
                                                 @Query("token") String token);

    /**
     * This uses the app/moments path, unlike the api/moments calls below, and sends no token.
     * mType is dropped when null.
     */
    @GET("app/moments/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<MessageFragmentInfo>> getCircleList1(@Path("pageIndex") String pageIndex,
                                                           @Path("pageNum") String pageNum,
                                                           @Query("nLesseeDb") String nLesseeDb,
                                                           @Query("mType") Integer mType);

    /**
     * Eleven form fields are posted with no token. The FileName and fileName1 arguments fill
     * mVideo and mCover, and the Integer fields are omitted when null.
     */
    @FormUrlEncoded
    @POST("api/moments")
    Observable<Result<Object>> AddCricle(@Field("tenantId") Integer tenantId,
                                         @Field("mTitle") String mTitle,
                                         @Field("mContent") String mContent,
                                         @Field("mPhoto") String mPhoto,
                                         @Field("sendName") String sendName,
                                         @Field("sendPhoto") String sendPhoto,
                                         @Field("tag") String tag,
                                         @Field("mType") Integer mType,
                                         @Field("createUser") Integer createUser,
                                         @Field("mVideo") String FileName,
                                         @Field("mCover") String fileName1);

    /**
     * getCircleList has five overloads on one URL template, and Java picks among them by argument
     * count and types. This one takes four arguments, with tagId as a String.
     */
    @GET("api/moments/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<MessageFragmentInfo>> getCircleList(@Path("pageIndex") String pageIndex,
                                                          @Path("pageNum") String pageNum,
                                                          @Query("tenantId") Integer tenantId,
                                                          @Query("tagId") String tagId);

    /**
     * This three-argument overload sends only tenantId after the page values.
     */
    @GET("api/moments/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<MessageFragmentInfo>> getCircleList(@Path("pageIndex") String pageIndex,
                                                          @Path("pageNum") String pageNum,
                                                          @Query("tenantId") Integer tenantId);

    /**
     * The two five-argument overloads differ only in types: Integers here, Strings in the last
     * one. A call passing null literals for all three query arguments fits both, so it will not
     * compile without casts.
     */
    @GET("api/moments/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<MessageFragmentInfo>> getCircleList(@Path("pageIndex") String pageIndex,
                                                          @Path("pageNum") String pageNum,
                                                          @Query("mType") Integer mType,
                                                          @Query("tenantId") Integer tenantId,
                                                          @Query("tagId") Integer tagId);

    /**
     * This is the widest overload, with eight arguments. Every query value is optional and dropped
     * when null, while the two page values must be present.
     */
    @GET("api/moments/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<MessageFragmentInfo>> getCircleList(@Path("pageIndex") String pageIndex,
                                                          @Path("pageNum") String pageNum,
                                                          @Query("mType") String mType,
                                                          @Query("tenantId") Integer tenantId,
                                                          @Query("tagId") String tagId,
                                                          @Query("classId") String classId,
                                                          @Query("userId") String userId,
                                                          @Query("userType") String userType);


    /**
     * This five-argument String overload sends nLesseeDb where the others send tenantId, and mType
     * and tagId are Strings.
     */
    @GET("api/moments/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<MessageFragmentInfo>> getCircleList(@Path("pageIndex") String pageIndex,
                                                          @Path("pageNum") String pageNum,
                                                          @Query("mType") String mType,
                                                          @Query("nLesseeDb") String nLesseeDb,
                                                          @Query("tagId") String tagId);

    /**
     * Both id and phone are path segments, so neither may be null. The phone text is
     * percent-encoded into the path.
     */
    @GET("api/moments/id/{id}/phone/{phone}")
    Observable<Result<MessageFragmentDetailInfo>> getCircleDetail(@Path("id") Integer id,
                                                                  @Path("phone") String phone);


    /**
     * The momentsId query selects whose comments are paged, and the arguments come in
     * pageIndex-then-pageNum order.
     */
    @GET("api/moments/comment/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<MessageFragmentCommentInfo>> getCircleComment(@Path("pageIndex") String pageIndex,
                                                                    @Path("pageNum") String pageNum,
                                                                    @Query("momentsId") Integer momentsId);

    /**
     * type is an Integer path value, so 2 requests api/tag/type/2.
     */
    @GET("api/tag/type/{type}")
    Observable<Result<List<MessageChooseInfo>>> getTagList(@Path("type") Integer type);

    /**
     * The content and commenter arguments fill the cContent and cCommenter fields, and no token is
     * sent.
     */
    @FormUrlEncoded
    @POST("api/moments/addComment")
    Observable<Result<Object>> doComment(@Field("momentsId") Integer momentsId,
                                         @Field("cContent") String content,
                                         @Field("cCommenter") String commenter,
                                         @Field("cPhoto") String cPhoto,
                                         @Field("createUser") Integer createUser);

    /**
     * This is a form POST with just momentsId and phone.
     */
    @FormUrlEncoded
    @POST("api/moments/addLikes")
    Observable<Result<Object>> doGood(@Field("momentsId") Integer momentsId,
                                      @Field("phone") String phone);

    /**
     * The reply is a list of SchoolBusLocation, filtered by roleId, countyCode and nName.
     */
    @GET("api/schoolbus/allSchoolBusLocation")
    Observable<Result<List<SchoolBusLocation>>> getAllBusLocation(@Query("roleId") String roleId,
                                                                  @Query("countyCode") String countyCode,
                                                                  @Query("nName") String nName,
                                                                  @Query("token") String token);

    /**
     * This is one bus record keyed by deviceId.
     */
    @GET("api/schoolbus/getSchoolBus")
    Observable<Result<BusInfo>> getBusInfo(@Query("deviceId") String deviceId,
                                           @Query("token") String token);

    /**
     * This returns a single SchoolBusLocation for one deviceId, unlike the list that
     * getAllBusLocation returns.
     */
    @GET("api/schoolbus/schoolBusLocation")
    Observable<Result<SchoolBusLocation>> getBusLocation(@Query("deviceId") String deviceId,
                                                         @Query("token") String token);

    /**
     * This is a paged bus list, with arguments in pageNum-then-pageIndex order and four optional
     * filters.
     */
    @GET("api/schoolbus/schoolBusList/pageIndex/{pageIndex}/pageNum/{pageNum}")
    Observable<Result<SchoolBus>> getSchoolBusList(@Path("pageNum") String pageNum,
                                                   @Path("pageIndex") String pageIndex,
                                                   @Query("roleId") String roleId,
                                                   @Query("nName") String nName,
                                                   @Query("licenseCode") String licenseCode,
                                                   @Query("countyCode") String countyCode,
                                                   @Query("token") String token);

    /**
     * This takes only a token and parses the payload as an Integer.
     */
    @GET("api/gis/queryHelpActivityCntByUserId")
    Observable<Result<Integer>> PanDuan(
            @Query("token") String token
    );


    /**
     * This holds a single static builder that delegates to the shared RetrofitFactory.
     */
    class Factory {
        /**
         * This passes the result of DebugUtil.isDebug(), the interface type and the base URL to
         * RetrofitFactory's singleton, and returns whatever implementation that produces. Retrofit
         * resolves every relative path here against the base URL, which is why it ends in a slash.
         */
        public static ApiService create() {
            return RetrofitFactory.getInstance().create(DebugUtil.isDebug(),
                    ApiService.class, "http://app.nursery.example/");
        }
    }

    /**
     * These are four static builders. Three target the app base URL and one targets the res base
     * URL. None of them caches its result, so each call builds a new Retrofit and a new proxy.
     */
    class Utils {
        /**
         * This single client is created once when Utils is loaded and is shared by getAidService1
         * and getAidService3. It gives each of connect, read and write a 60-second limit, and the
         * two services share its connection pool.
         */
        private final static OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        /**
         * This omits .client(...), so Retrofit creates its own OkHttpClient with OkHttp's default
         * timeouts, and the 60-second limits above do not apply.
         */
        public static ApiService getAidService() {
            // Converters are tried in the order added. The scalars converter handles only Strings,
            // primitives and their boxes, and since every method here declares a Result or
            // UpdateVersionInfo body, those fall through to Gson. The adapter subscribes each call
            // on a new thread and does not switch back, so callers that update views must move the
            // result onto the main thread themselves.
            return new Retrofit.Builder()
                    .baseUrl("http://app.nursery.example/")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.newThread()))
                    .build()
                    .create(ApiService.class);
        }

        /**
         * This has the same setup as getAidService, except it uses the shared 60-second client.
         */
        public static ApiService getAidService1() {
            // A new Retrofit is assembled on every call. Only the OkHttpClient is reused across
            // calls.
            return new Retrofit.Builder()
                    .baseUrl("http://app.nursery.example/")
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.newThread()))
                    .build()
                    .create(ApiService.class);
        }

        /**
         * This points at the res base URL with the default client. Every interface method is still
         * callable, but each path resolves against this host instead.
         */
        public static ApiService getAidService2() {
            // The converter order and new-thread adapter are the same as in getAidService, so the
            // parsing and threading rules above apply here too.
            return new Retrofit.Builder()
                    .baseUrl("http://res.nursery.example/")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.newThread()))
                    .build()
                    .create(ApiService.class);
        }

        /**
         * This is configured exactly like getAidService1: the same base URL, shared client,
         * converters and adapter.
         */
        public static ApiService getAidService3() {
            // Each call returns a distinct proxy instance, though all of them go through the
            // single static client.
            return new Retrofit.Builder()
                    .baseUrl("http://app.nursery.example/")
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.newThread()))
                    .build()
                    .create(ApiService.class);
        }
    }
}
