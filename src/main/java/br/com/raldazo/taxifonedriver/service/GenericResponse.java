package br.com.raldazo.taxifonedriver.service;

/**
 * The JSON answer of a company server: a status ("success" or "error") with a message or an error.
 */
public class GenericResponse {

    private static final String STATUS_SUCCESS = "success";

    private String status;
    private String msg;
    private String error;

    public boolean isStatusSuccess() {
        return STATUS_SUCCESS.equals(status);
    }

    public String getMsg() {
        return msg;
    }

    public String getError() {
        return error;
    }
}
