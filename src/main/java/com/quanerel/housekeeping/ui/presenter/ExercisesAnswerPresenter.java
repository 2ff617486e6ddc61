/*
 * Backs the exercise-answering screen. Questions and answer records from the server are mirrored
 * into two local tables, and the screen then reads them one at a time. getExercisesList refills
 * the ExamQuestions table, and getExercisesRecord refills ExercisesRecord, stamping each record
 * with the person id. Both must finish before getExamQuestionByIndex, getExamQuestionsCount and
 * getExerciserRecordIndex can give useful answers, because those methods query the database
 * synchronously. The remaining calls post a new answer or load learning progress, add their
 * subscribers to mResourceSubscriberQueue, and call mView only when isViewAttach reports a view.
 */
package com.quanerel.housekeeping.ui.presenter;

import android.database.Cursor;

import com.app.mobile.basic.core.http.domain.BaseResponse;
import com.app.mobile.basic.core.http.domain.RequestBody;
import com.app.mobile.basic.core.http.listener.ResponseSubscriber;
import com.app.mobile.basic.core.http.utils.RxUtils;
import com.app.mobile.basic.core.log.LogUtils;
import com.google.gson.JsonObject;
import com.quanerel.housekeeping.bean.ExamQuestions;
import com.quanerel.housekeeping.bean.ExercisesRecord;
import com.quanerel.housekeeping.bean.ExercisesRecordDao;
import com.quanerel.housekeeping.bean.LearnProgressInfo;
import com.quanerel.housekeeping.db.AppDbManager;
import com.quanerel.housekeeping.ui.contract.ExercisesAnswerContract;

import java.util.List;

public class ExercisesAnswerPresenter extends ExercisesAnswerContract.Presenter {

    /**
     * Replaces the local question table with the server's exercise list. Unlike the exam draw, an
     * empty or null list still reports complete and leaves the table empty. A failure reports
     * complete too, so the view goes on with the stored questions or offers a retry.
     */
    @Override
    public void getExercisesList() {
        if (isViewAttach()) {
            mView.showLoading("加载中...");
        }
        ResponseSubscriber<BaseResponse<List<ExamQuestions>>> resourceSubscriber = mApi.getExercisesList()
                .compose(RxUtils.io2main())
                .subscribeWith(new ResponseSubscriber<BaseResponse<List<ExamQuestions>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ExamQuestions>> listBaseResponse) {
                        List<ExamQuestions> questions = listBaseResponse.getData();
                        // The table is cleared before data is checked, so a null reply also wipes
                        // the stored questions.
                        AppDbManager.getInstance().getDaoSession().getExamQuestionsDao().deleteAll();
                        // Both branches make the same callback; storing questions is the only
                        // difference.
                        if (questions != null && questions.size() > 0) {
                            AppDbManager.getInstance().getDaoSession().getExamQuestionsDao().insertInTx(questions);
                            if (isViewAttach()) {
                                mView.getExercisesListComplete();
                            }
                        } else {
                            if (isViewAttach()) {
                                mView.getExercisesListComplete();
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean isNetWorkError) {
                        showErrorToast(msg);
                        LogUtils.e(msg);
                        if (isViewAttach()) {
                            mView.hideLoading();
                            mView.getExercisesListComplete();
                        }
                    }
                });
        mResourceSubscriberQueue.add(resourceSubscriber);
    }

    @Override
    public void getExercisesRecord(String id) {
        // Replaces every stored exercise record with the server's records for this id. A failure
        // keeps the stored records and still reports complete.
        ResponseSubscriber<BaseResponse<List<ExercisesRecord>>> resourceSubscriber = mApi.getExercisesRecord(id)
                .compose(RxUtils.io2main())
                .subscribeWith(new ResponseSubscriber<BaseResponse<List<ExercisesRecord>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ExercisesRecord>> listBaseResponse) {
                        // Every stored record is removed, for all persons and not just this id,
                        // before the reply's records are written.
                        AppDbManager.getInstance().getDaoSession().getExercisesRecordDao().deleteAll();
                        if (isViewAttach()) {
                            mView.hideLoading();
                        }
                        List<ExercisesRecord> records = listBaseResponse.getData();
                        if (records != null && records.size() > 0) {
                            for (ExercisesRecord record : records) {
                                // Stamping the requested id onto each record lets
                                // getExamQuestionByIndex match it through its PersonId filter.
                                // insertOrReplace lets a record with a repeated key overwrite the
                                // earlier one instead of failing.
                                record.setPersonId(id);
                                AppDbManager.getInstance().getDaoSession().getExercisesRecordDao().insertOrReplace(record);
                            }
                            if (isViewAttach()) {
                                mView.getExercisesRecordComplete();
                            }
                        } else {
                            if (isViewAttach()) {
                                mView.getExercisesRecordComplete();
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean isNetWorkError) {
                        showErrorToast(msg);
                        LogUtils.e(msg);
                        if (isViewAttach()) {
                            mView.hideLoading();
                            mView.getExercisesRecordComplete();
                        }
                    }
                });
        mResourceSubscriberQueue.add(resourceSubscriber);
    }

    /**
     * Index is 1-based: index 3 becomes offset 2 and limit 1, so the third question row is read in
     * the query's default order. The answer record is then looked up by that question's id and the
     * user id, and is null when the user has not answered it. The method runs synchronously with
     * no loading state, and the view gets both the question and the record.
     */
    @Override
    public void getExamQuestionByIndex(int index, String userId) {
        ExamQuestions examQuestions = AppDbManager.getInstance().getDaoSession().getExamQuestionsDao()
                .queryBuilder()
                .offset(index - 1)
                .limit(1)
                .unique();
        ExercisesRecord exercisesRecord = AppDbManager.getInstance().getDaoSession().getExercisesRecordDao()
                .queryBuilder()
                .where(ExercisesRecordDao.Properties.QuestionId.eq(examQuestions.getId()),
                        ExercisesRecordDao.Properties.PersonId.eq(userId))
                .limit(1)
                .unique();
        if (isViewAttach()) {
            mView.getExamQuestionByIndexComplete(examQuestions, exercisesRecord);
        }
    }

    @Override
    public int getExamQuestionsCount() {
        int count = 0;
        // The table name comes from the DAO, so the count follows whatever table ExamQuestions is
        // mapped to.
        String queryString = "SELECT COUNT(1) FROM " + AppDbManager.getInstance().getDaoSession().getExamQuestionsDao().getTablename();
        try {
            Cursor cursor = AppDbManager.getInstance().getDaoSession().getExamQuestionsDao().getDatabase().rawQuery(queryString, null);
            // A query with no first row leaves count at 0, and so does any exception, which is
            // only logged.
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
        }
        return count;
    }

    /**
     * Returns the number of stored exercise records, counted over the whole table whatever the
     * person, with a floor of 1. For example, 0 rows gives 1 and 5 rows gives 5. If the query
     * throws before a value is read, the starting value 1 is returned.
     */
    @Override
    public int getExerciserRecordIndex() {
        int index = 1;
        String queryString = "SELECT COUNT(1) FROM " + AppDbManager.getInstance().getDaoSession().getExercisesRecordDao().getTablename();
        try {
            Cursor cursor = AppDbManager.getInstance().getDaoSession().getExercisesRecordDao().getDatabase().rawQuery(queryString, null);
            if (cursor.moveToFirst()) {
                index = cursor.getInt(0);
            } else {
                index = 1;
            }
            // Zero is raised to 1 so the result can serve as a 1-based index for
            // getExamQuestionByIndex.
            if (index == 0) {
                index = 1;
            }
            cursor.close();
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
        }
        return index;
    }

    /**
     * Posts one answer built by the caller. Only success calls saveExercisesRecordComplete; a
     * failure hides loading and shows a toast, and the local tables are left untouched either way.
     */
    @Override
    public void saveExercisesRecord(JsonObject jsonObject) {
        if (isViewAttach()) {
            mView.showLoading("");
        }
        ResponseSubscriber<BaseResponse> resourceSubscriber = mApi.saveExercisesRecord(RequestBody.build(jsonObject))
                .compose(RxUtils.io2main())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse base) {
                        if (isViewAttach()) {
                            // Here the completion callback runs before hideLoading, the reverse of
                            // the other handlers.
                            mView.saveExercisesRecordComplete();
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean isNetWorkError) {
                        showErrorToast(msg);
                        LogUtils.e(msg);
                        if (isViewAttach()) {
                            mView.hideLoading();
                        }
                    }
                });
        mResourceSubscriberQueue.add(resourceSubscriber);
    }

    /**
     * Same progress request as the course-detail presenter: data with a null message on success,
     * and null data with the message on failure.
     */
    @Override
    public void getLearnProgressInfo(String id) {
        if (isViewAttach()) {
            mView.showLoading("");
        }
        ResponseSubscriber<BaseResponse<LearnProgressInfo>> resourceSubscriber = mApi.getLearnProgressInfo(id)
                .compose(RxUtils.io2main())
                .subscribeWith(new ResponseSubscriber<BaseResponse<LearnProgressInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<LearnProgressInfo> base) {

                        if (isViewAttach()) {
                            mView.hideLoading();
                            mView.getLearnProgressInfoComplete(base.getData(), null);
                        }
                    }

                    @Override
                    public void onFail(String msg, boolean isNetWorkError) {
                        showErrorToast(msg);
                        LogUtils.e(msg);
                        if (isViewAttach()) {
                            mView.hideLoading();
                            mView.getLearnProgressInfoComplete(null, msg);
                        }
                    }
                });
        mResourceSubscriberQueue.add(resourceSubscriber);
    }
}
