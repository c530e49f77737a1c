/*
 * Callback contract for a request: a raw response, a successful response, or a `Retrofit2Error` on
 * failure.
 */
package com.rallevex.bdtool.mvp;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.http.callback.Retrofit2Error;

public interface OnRequestListener {

  void onResponse(ResponseBody response);

  void onSuccess(ResponseBody response);

  void onError(Retrofit2Error error);
}
