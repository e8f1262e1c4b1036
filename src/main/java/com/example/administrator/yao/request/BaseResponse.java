/*
 * Plain holder that the request layer fills from the server's JSON through its setters. done
 * decides between success and failure, and retval stays an untyped Object.
 */
package com.example.administrator.yao.request;

/**
 * The shop server's answer: done, msg on failure, retval the payload.
 */
public class BaseResponse {
    private boolean done;
    private String msg;
    private Object retval;

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getRetval() {
        return retval;
    }

    public void setRetval(Object retval) {
        this.retval = retval;
    }
}
