/*
 * greenDAO entity for one question row in the local ExamQuestions table, keyed by the question's
 * own string id. Besides plain getters and setters, getTypeConvert and getAnsConvert turn the
 * coded type and ans fields into display text. The same type serves both the practice list and the
 * random exam questions.
 */
package com.quanerel.housekeeping.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 题目（练习题库与考试抽题共用），存于本地表 ExamQuestions。
 * type: "1" 判断题，"2" 单选题；ans 为正确选项序号 "1"~"4"；answerChoice 为本地保存的考试作答。
 */
@Entity(nameInDb = "ExamQuestions")
public class ExamQuestions {

    /**
     * The primary key is the server's string id rather than a generated number, so a question maps
     * to a single row.
     */
    @Id
    private String id;
    private String title;
    private String type;
    private String ansA;
    private String ansB;
    private String ansC;
    private String ansD;
    private String ans;
    private String answerChoice;

    public ExamQuestions() {
    }

    public ExamQuestions(String id, String title, String type, String ansA, String ansB, String ansC,
                         String ansD, String ans, String answerChoice) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.ansA = ansA;
        this.ansB = ansB;
        this.ansC = ansC;
        this.ansD = ansD;
        this.ans = ans;
        this.answerChoice = answerChoice;
    }

    /**
     * 题型名称："1" 判断题，"2" 单选题，其它为空串
     */
    public String getTypeConvert() {
        if ("1".equals(type)) {
            return "判断题";
        } else if ("2".equals(type)) {
            return "单选题";
        }
        return "";
    }

    /**
     * 正确答案的显示文字：判断题为选项文字（空时为 正确/错误），单选题为选项字母 A~D
     */
    public String getAnsConvert() {
        // A null ans returns early, before any type check, so the string switch below never
        // receives null, which would throw.
        if (ans == null) {
            return "";
        }
        // For true/false questions, ans "1" maps to the text of option A and "2" to the text of
        // option B, falling back to 正确 or 错误 when that text is null or empty. For example, type
        // "1", ans "2" and an empty ansB give 错误.
        if ("1".equals(type)) {
            if ("1".equals(ans)) {
                return ansA == null || ansA.isEmpty() ? "正确" : ansA;
            } else if ("2".equals(ans)) {
                return ansB == null || ansB.isEmpty() ? "错误" : ansB;
            }
        } else if ("2".equals(type)) {
            // For single-choice questions the index 1 to 4 becomes the letter A to D; for example,
            // ans "3" gives "C".
            switch (ans) {
                case "1":
                    return "A";
                case "2":
                    return "B";
                case "3":
                    return "C";
                case "4":
                    return "D";
                default:
                    break;
            }
        }
        // Any other combination, such as an unknown type, true/false ans "3", or single-choice ans
        // "5", returns ans unchanged.
        return ans;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAnsA() {
        return ansA;
    }

    public void setAnsA(String ansA) {
        this.ansA = ansA;
    }

    public String getAnsB() {
        return ansB;
    }

    public void setAnsB(String ansB) {
        this.ansB = ansB;
    }

    public String getAnsC() {
        return ansC;
    }

    public void setAnsC(String ansC) {
        this.ansC = ansC;
    }

    public String getAnsD() {
        return ansD;
    }

    public void setAnsD(String ansD) {
        this.ansD = ansD;
    }

    public String getAns() {
        return ans;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }

    public String getAnswerChoice() {
        return answerChoice;
    }

    public void setAnswerChoice(String answerChoice) {
        this.answerChoice = answerChoice;
    }
}
