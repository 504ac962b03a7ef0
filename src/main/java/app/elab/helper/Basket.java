/*
 * Static wrappers around the cart web service. Each method builds a CartApi from ApiService, fills
 * a request with the customer, product or cart id, and enqueues it asynchronously, so it returns
 * before the server replies. Outcomes reach the caller only through the two callback interfaces: a
 * true status in the body calls onSuccess, while a false status, a transport failure or an error
 * reported by ICallBack calls onFailed with a message. Methods share no state and can be called in
 * any order, and a null callback simply drops the outcome.
 */
package app.elab.helper;

import android.util.Log;

import app.elab.activity.BaseActivity;
import app.elab.api.ApiService;
import app.elab.api.CartApi;
import app.elab.api.ICallBack;
import app.elab.api.request.cart.ApiRequestCartAdd;
import app.elab.api.request.cart.ApiRequestCartDelete;
import app.elab.api.request.cart.ApiRequestCartMinus;
import app.elab.api.request.cart.ApiRequestCartProducts;
import app.elab.api.response.cart.ApiResponseCartAdd;
import app.elab.api.response.cart.ApiResponseCartDelete;
import app.elab.api.response.cart.ApiResponseCartMinus;
import app.elab.api.response.cart.ApiResponseCartProducts;
import app.elab.model.CartModel;
import app.elab.model.ProductModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Basket {

    /**
     * Receives the cart lines returned by Products; onFailed gets either the server's message or
     * an exception message.
     */
    public interface OnProductsCallback {
        void onSuccess(ArrayList<CartModel> items);

        void onFailed(String message);
    }

    /**
     * Used by Add, Minus and Delete, where success carries only the server's message text and no
     * cart data, so a caller that needs the updated cart must call Products again.
     */
    public interface OnFinishCallback {
        void onSuccess(String message);

        void onFailed(String message);
    }

    /**
     * Asks the server for the cart lines of customerId; results arrive later on productsCallBack
     * and never as a return value. Only exceptions thrown while building or enqueuing the call are
     * caught here, and those are logged without calling productsCallBack, so the caller then hears
     * nothing.
     */
    public static void Products(BaseActivity activity, int customerId, final OnProductsCallback productsCallBack) {
        try {
            // A fresh API proxy is built on every call; nothing is kept between requests.
            CartApi api = ApiService.build(activity)
                    .create(CartApi.class);

            ApiRequestCartProducts request = new ApiRequestCartProducts();
            request.data.userId = customerId;

            Call<ApiResponseCartProducts> products = api.products(request);

            // ICallBack wraps the Retrofit callback together with the activity and is the object
            // actually enqueued, so its handling decides when the inner onResponse and onFailure
            // run.
            ICallBack<ApiResponseCartProducts> callBack = new ICallBack<ApiResponseCartProducts>(activity, new Callback<ApiResponseCartProducts>() {
                @Override
                public void onResponse(Call<ApiResponseCartProducts> call, Response<ApiResponseCartProducts> result) {
                    ApiResponseCartProducts response = result.body();
                    if (productsCallBack != null) {
                        // The body's status flag decides success, not the HTTP code: a reply with
                        // status true hands its items list on, while status false passes the
                        // server's message to onFailed.
                        if (response.status == true) {
                            productsCallBack.onSuccess(response.items);
                        } else {
                            productsCallBack.onFailed(response.message);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseCartProducts> call, Throwable error) {
                    // Network or conversion failure: logged under the app tag, then forwarded to
                    // the caller as the exception message.
                    Log.e("Elabmarket", error.getMessage());
                    if (productsCallBack != null)
                        productsCallBack.onFailed(error.getMessage());
                }
            }, false);
            // Errors that ICallBack detects on its own are routed through this listener to the
            // same onFailed, so callers handle every failure in one place. It is attached before
            // enqueue so it is in place when the call starts.
            callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                @Override
                public void onError(String message) {
                    if (productsCallBack != null)
                        productsCallBack.onFailed(message);
                }
            });
            // Starts the request asynchronously; the method returns before any callback fires.
            products.enqueue(callBack);
        } catch (Exception e) {
            Log.e("Elabmarket", e.getMessage());
        }
    }

    /**
     * Sends customerId and the product's id to the add endpoint; the outcome arrives later on
     * finishCallback.
     */
    public static void Add(BaseActivity activity, ProductModel productModel, int customerId, final OnFinishCallback finishCallback) {
        try {
            CartApi api = ApiService.build(activity)
                    .create(CartApi.class);

            ApiRequestCartAdd request = new ApiRequestCartAdd();
            request.data.userId = customerId;
            request.data.productId = productModel.id;

            Call<ApiResponseCartAdd> add = api.add(request);

            ICallBack<ApiResponseCartAdd> callBack = new ICallBack<ApiResponseCartAdd>(activity, new Callback<ApiResponseCartAdd>() {
                @Override
                public void onResponse(Call<ApiResponseCartAdd> call, Response<ApiResponseCartAdd> result) {
                    ApiResponseCartAdd response = result.body();
                    if (finishCallback != null) {
                        // True status reports success with the server's message; false reports
                        // that same message as a failure.
                        if (response.status) {
                            finishCallback.onSuccess(response.message);
                        } else {
                            finishCallback.onFailed(response.message);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseCartAdd> call, Throwable error) {
                    // As in Products: logged, then its message goes to onFailed.
                    Log.e("Elabmarket", error.getMessage());
                    if (finishCallback != null)
                        finishCallback.onFailed(error.getMessage());
                }
            }, false);
            callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                @Override
                public void onError(String message) {
                    if (finishCallback != null)
                        finishCallback.onFailed(message);
                }
            });
            // Fires the request and returns at once.
            add.enqueue(callBack);
        } catch (Exception e) {
            Log.e("Elabmarket", e.getMessage());
        }
    }

    /**
     * Same flow and the same two ids as Add, sent to the minus endpoint instead.
     */
    public static void Minus(BaseActivity activity, ProductModel productModel, int customerId, final OnFinishCallback finishCallback) {
        try {
            CartApi api = ApiService.build(activity)
                    .create(CartApi.class);

            ApiRequestCartMinus request = new ApiRequestCartMinus();
            request.data.userId = customerId;
            request.data.productId = productModel.id;

            Call<ApiResponseCartMinus> minus = api.minus(request);

            ICallBack<ApiResponseCartMinus> callBack = new ICallBack<ApiResponseCartMinus>(activity, new Callback<ApiResponseCartMinus>() {
                @Override
                public void onResponse(Call<ApiResponseCartMinus> call, Response<ApiResponseCartMinus> result) {
                    ApiResponseCartMinus response = result.body();
                    if (finishCallback != null) {
                        // Status true means the server accepted the change; the message is passed
                        // through either way.
                        if (response.status == true) {
                            finishCallback.onSuccess(response.message);
                        } else {
                            finishCallback.onFailed(response.message);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseCartMinus> call, Throwable error) {
                    Log.e("Elabmarket", error.getMessage());
                    if (finishCallback != null)
                        finishCallback.onFailed(error.getMessage());
                }
            }, false);
            callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                @Override
                public void onError(String message) {
                    if (finishCallback != null)
                        finishCallback.onFailed(message);
                }
            });
            minus.enqueue(callBack);
        } catch (Exception e) {
            Log.e("Elabmarket", e.getMessage());
        }
    }

    /**
     * The request carries only the cart line's id taken from cartModel, with no customer or
     * product id.
     */
    public static void Delete(BaseActivity activity, CartModel cartModel, int customerId, final OnFinishCallback finishCallback) {
        try {
            CartApi api = ApiService.build(activity)
                    .create(CartApi.class);

            ApiRequestCartDelete request = new ApiRequestCartDelete();
            request.data.cartId = cartModel.id;

            Call<ApiResponseCartDelete> delete = api.delete(request);

            ICallBack<ApiResponseCartDelete> callBack = new ICallBack<ApiResponseCartDelete>(activity, new Callback<ApiResponseCartDelete>() {
                @Override
                public void onResponse(Call<ApiResponseCartDelete> call, Response<ApiResponseCartDelete> result) {
                    ApiResponseCartDelete response = result.body();
                    if (finishCallback != null) {
                        if (response.status == true) {
                            finishCallback.onSuccess(response.message);
                        } else {
                            finishCallback.onFailed(response.message);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseCartDelete> call, Throwable error) {
                    Log.e("Elabmarket", error.getMessage());
                    if (finishCallback != null)
                        finishCallback.onFailed(error.getMessage());
                }
            }, false);
            callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                @Override
                public void onError(String message) {
                    if (finishCallback != null)
                        finishCallback.onFailed(message);
                }
            });
            // Returns before the server replies; success or failure comes later on finishCallback.
            delete.enqueue(callBack);
        } catch (Exception e) {
            Log.e("Elabmarket", e.getMessage());
        }
    }

    public static void SaveInvoice(BaseActivity activity, ProductModel itemModel, int customerId, final OnFinishCallback finishCallback) {
    }


}
