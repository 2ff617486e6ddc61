package com.quanerel.housekeeping.config;

import com.app.mobile.basic.core.http.domain.BaseResponse;
import com.quanerel.housekeeping.bean.AccountInfo;
import com.quanerel.housekeeping.bean.ContractInfoBean;
import com.quanerel.housekeeping.bean.Course;
import com.quanerel.housekeeping.bean.ExamQuestions;
import com.quanerel.housekeeping.bean.ExamStatus;
import com.quanerel.housekeeping.bean.ExercisesRecord;
import com.quanerel.housekeeping.bean.InsuranceInfoBean;
import com.quanerel.housekeeping.bean.LearnProgressInfo;
import com.quanerel.housekeeping.bean.PhysicalExamInfoBean;
import com.quanerel.housekeeping.bean.RecordInfo;
import com.quanerel.housekeeping.bean.TrainInfoBean;
import com.quanerel.housekeeping.bean.WorkExperienceBean;

import java.util.List;

import io.reactivex.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * App接口（相对 {@link AppConfig#getAppRequestParams()} 的地址）。POST 的请求体是
 * {@link com.app.mobile.basic.core.http.domain.RequestBody#build(Object)} 生成的 JSON，
 * GET 的 id 为 query 参数；响应统一为 BaseResponse（code / msg / data）。
 * <pre>
 * POST app/login {account, password} → AccountInfo
 * GET  app/person/info?id= → RecordInfo
 * GET  app/learn/progress?id= → LearnProgressInfo
 * GET  app/exam/status?id= → ExamStatus
 * GET  app/exam/questions → List&lt;ExamQuestions&gt;
 * POST app/exam/result ExamRecord → null
 * POST app/course/list {id, pageNo, pageSize} → List&lt;Course&gt;
 * POST app/course/done {id, pageNo, pageSize} → List&lt;Course&gt; (the finished ones)
 * POST app/course/duration {id, subjectId, subjectType, duration} → null
 * GET  app/exercises/list → List&lt;ExamQuestions&gt;
 * GET  app/exercises/record?id= → List&lt;ExercisesRecord&gt;
 * POST app/exercises/record {personId, questionId, selected, duration} → null
 * POST app/contract/list {id, pageNo, pageSize} → List&lt;ContractInfoBean&gt;
 * POST app/insurance/list {id, pageNo, pageSize} → List&lt;InsuranceInfoBean&gt;
 * POST app/physical/list {id, pageNo, pageSize} → List&lt;PhysicalExamInfoBean&gt;
 * POST app/train/list {id, pageNo, pageSize} → List&lt;TrainInfoBean&gt;
 * POST app/job/list {id, pageNo, pageSize} → List&lt;WorkExperienceBean&gt;
 * </pre>
 */
public interface Api {

    @POST("app/login")
    Flowable<BaseResponse<AccountInfo>> appLogin(@Body RequestBody body);

    @GET("app/person/info")
    Flowable<BaseResponse<RecordInfo>> getUserInfo(@Query("id") String id);

    @GET("app/learn/progress")
    Flowable<BaseResponse<LearnProgressInfo>> getLearnProgressInfo(@Query("id") String id);

    @GET("app/exam/status")
    Flowable<BaseResponse<ExamStatus>> getExamStatus(@Query("id") String id);

    @GET("app/exam/questions")
    Flowable<BaseResponse<List<ExamQuestions>>> getQuestionRandom();

    @POST("app/exam/result")
    Flowable<BaseResponse<Object>> saveExamResult(@Body RequestBody body);

    @POST("app/course/list")
    Flowable<BaseResponse<List<Course>>> getCourseList(@Body RequestBody body);

    @POST("app/course/done")
    Flowable<BaseResponse<List<Course>>> getCourseListDone(@Body RequestBody body);

    @POST("app/course/duration")
    Flowable<BaseResponse<Object>> saveDuration(@Body RequestBody body);

    @GET("app/exercises/list")
    Flowable<BaseResponse<List<ExamQuestions>>> getExercisesList();

    @GET("app/exercises/record")
    Flowable<BaseResponse<List<ExercisesRecord>>> getExercisesRecord(@Query("id") String id);

    @POST("app/exercises/record")
    Flowable<BaseResponse<Object>> saveExercisesRecord(@Body RequestBody body);

    @POST("app/contract/list")
    Flowable<BaseResponse<List<ContractInfoBean>>> getContractList(@Body RequestBody body);

    @POST("app/insurance/list")
    Flowable<BaseResponse<List<InsuranceInfoBean>>> getInsureList(@Body RequestBody body);

    @POST("app/physical/list")
    Flowable<BaseResponse<List<PhysicalExamInfoBean>>> getPhysicalList(@Body RequestBody body);

    @POST("app/train/list")
    Flowable<BaseResponse<List<TrainInfoBean>>> getTrainList(@Body RequestBody body);

    @POST("app/job/list")
    Flowable<BaseResponse<List<WorkExperienceBean>>> getJobList(@Body RequestBody body);
}
