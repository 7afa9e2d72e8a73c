/*
 * Maps the whole course-list reply, envelope included, instead of going through YunduoApiResult.
 * flag, msg and data mirror that envelope, and each DataBean row is one course with an id and a
 * name.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.util.ArrayList;

/**
 * Reply of "system/queryConfigItem": the course list, each row stored through CourseListDao.
 */
public class SubjectResponse {

    private int flag;
    private String msg;
    /**
     * Null when the reply carries no data, so callers check before iterating.
     */
    private ArrayList<DataBean> data;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * Entity mapped to table "COURSE_LIST".
     */
    public static class DataBean {

        /**
         * Boxed Long, so a row may have no id at all (null) rather than 0.
         */
        private Long id;
        private String name;

        public DataBean() {
        }

        public DataBean(Long id, String name) {
            this.id = id;
            this.name = name;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
