/*
 * greenDAO entity that stores one practice answer per person and question in table
 * ExercisesRecord. The unique composite index on questionId and personId makes an insertOrReplace
 * for the same pair overwrite the old row instead of adding one. The same type comes back from
 * app/exercises/record.
 */
package com.quanerel.housekeeping.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * 练习作答记录，存于本地表 ExercisesRecord。每人每题一条：(questionId, personId) 唯一，
 * insertOrReplace 同一题的新作答会替换旧记录。selected 为所选选项序号 "1"~"4"。
 */
@Entity(nameInDb = "ExercisesRecord", indexes = {@Index(value = "questionId, personId", unique = true)})
public class ExercisesRecord {

    // The key is a nullable Long, so a record built with a null id has its row key assigned by
    // greenDAO on insert.
    @Id
    private Long id;
    private String personId;
    private String questionId;
    private String selected;

    public ExercisesRecord() {
    }

    public ExercisesRecord(Long id, String personId, String questionId, String selected) {
        this.id = id;
        this.personId = personId;
        this.questionId = questionId;
        this.selected = selected;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
