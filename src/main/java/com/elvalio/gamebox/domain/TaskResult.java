/*
 * Gson target for a task list reply that NetWork.requestTaskList delivers through its callback.
 * The field a carries the status code, and c holds the task entries, each with ids, text, score
 * and a finished state.
 */
package com.elvalio.gamebox.domain;

import java.util.List;

public class TaskResult {
    private String a;
    /**
     * Gson leaves this null when the reply has no c field, so check it before iterating.
     */
    private List<CBean> c;

    public String getA() {
        return a;
    }

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {
        private String id;
        private String tid;
        private String title;
        private String content;
        private String excerpt;
        private String score;
        /** "-1" in progress, "0" done and unclaimed, "1" claimed. */
        private String finished;

        public String getId() {
            return id;
        }

        public String getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getExcerpt() {
            return excerpt;
        }

        public String getScore() {
            return score;
        }

        public String getFinished() {
            return finished;
        }
    }
}
