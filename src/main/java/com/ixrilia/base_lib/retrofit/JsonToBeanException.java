/*
 * Checked IOException subtype; the observers here map it to TOKEN_EXPIRED.
 */
package com.ixrilia.base_lib.retrofit;

import java.io.IOException;

/**
 * 自定的json转实体异常
 *
 */

public class JsonToBeanException extends IOException{

    public JsonToBeanException(String message) {
        super(message);
    }
}
