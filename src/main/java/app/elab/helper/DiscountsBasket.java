/*
 * Static helpers that drive the discounts cart over the network. Each method builds a DiscountsApi
 * client, fills a request with customer, product, cart or discount ids, and enqueues it, returning
 * before any reply. Results come back only through the callback interfaces: a reply whose status
 * is true calls onSuccess, while a false status, a transport failure or an error raised inside
 * ICallBack calls onFailed. Listing the cart needs a discountsId, while adding and decrementing
 * send only customer and product ids. No state is shared between calls, and a null callback
 * discards the outcome.
 */
package app.elab.helper;

import android.util.Log;

import app.elab.activity.BaseActivity;
import app.elab.api.ApiService;
import app.elab.api.DiscountsApi;
import app.elab.api.ICallBack;
import app.elab.api.request.discounts.discountsCart.ApiRequestDiscountsCartAdd;
import app.elab.api.request.discounts.discountsCart.ApiRequestDiscountsCartDelete;
import app.elab.api.request.discounts.discountsCart.ApiRequestDiscountsCartMinus;
import app.elab.api.request.discounts.discountsCart.ApiRequestDiscountsCartProducts;
import app.elab.api.response.discounts.discountsCart.ApiResponseDiscountsCartAdd;
import app.elab.api.response.discounts.discountsCart.ApiResponseDiscountsCartDelete;
import app.elab.api.response.discounts.discountsCart.ApiResponseDiscountsCartMinus;
import app.elab.api.response.discounts.discountsCart.ApiResponseDiscountsCartProducts;
import app.elab.model.discounts.DiscountsCartModel;
import app.elab.model.discounts.DiscountsProductModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscountsBasket {

    /**
     * Receives the discounts cart lines; a failure gets a server or exception message instead.
     */
    public interface OnProductsCallback {
        void onSuccess(ArrayList<DiscountsCartModel> items);

        void onFailed(String message);
    }

    /**
     * Outcome of Add, Minus and Delete; success carries only a message, so seeing the new cart
     * contents takes another Products call.
     */
    public interface OnFinishCallback {
        void onSuccess(String message);

        void onFailed(String message);
    }

    /**
     * Lists customerId's lines for discountsId. Exceptions thrown while building or enqueuing the
     * call are only logged, and productsCallBack is not told about them.
     */
    public static void Products(BaseActivity activity, int customerId, int discountsId, final OnProductsCallback productsCallBack) {
        try {
            // Built per call from the activity; no client is kept between requests.
            DiscountsApi api = ApiService.build(activity)
                    .create(DiscountsApi.class);

            ApiRequestDiscountsCartProducts request = new ApiRequestDiscountsCartProducts();
            request.data.userId = customerId;
            // Unlike Add and Minus, the listing is scoped by discountsId as well as by the
            // customer.
            request.data.discountsId = discountsId;

            Call<ApiResponseDiscountsCartProducts> products = api.discountsCartProducts(request);

            // ICallBack, not the inner Callback, is what gets enqueued, so it decides when the
            // inner onResponse and onFailure are reached.
            ICallBack<ApiResponseDiscountsCartProducts> callBack = new ICallBack<ApiResponseDiscountsCartProducts>(activity, new Callback<ApiResponseDiscountsCartProducts>() {
                @Override
                public void onResponse(Call<ApiResponseDiscountsCartProducts> call, Response<ApiResponseDiscountsCartProducts> result) {
                    ApiResponseDiscountsCartProducts response = result.body();
                    if (productsCallBack != null) {
                        // Success is read from the body's status field: true hands items on, false
                        // passes message to onFailed, whatever the HTTP code was.
                        if (response.status == true) {
                            productsCallBack.onSuccess(response.items);
                        } else {
                            productsCallBack.onFailed(response.message);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseDiscountsCartProducts> call, Throwable error) {
                    // A failed exchange, such as no connection or an unreadable body, is logged
                    // under the app tag and its exception message becomes the failure text.
                    Log.e("Elabmarket", error.getMessage());
                    if (productsCallBack != null)
                        productsCallBack.onFailed(error.getMessage());
                }
            }, false);
            // Errors that ICallBack reports on its own land in the same onFailed, giving callers
            // one failure path; the listener is attached before enqueue so it is ready when the
            // call starts.
            callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                @Override
                public void onError(String message) {
                    if (productsCallBack != null)
                        productsCallBack.onFailed(message);
                }
            });
            // Asynchronous: control returns to the caller immediately and the result arrives on
            // productsCallBack.
            products.enqueue(callBack);
        } catch (Exception e) {
            Log.e("Elabmarket", e.getMessage());
        }
    }

    /**
     * Adds productModel for customerId; unlike Products, this request carries no discountsId.
     */
    public static void Add(BaseActivity activity, DiscountsProductModel productModel, int customerId, final OnFinishCallback finishCallback) {
        try {
            DiscountsApi api = ApiService.build(activity)
                    .create(DiscountsApi.class);

            ApiRequestDiscountsCartAdd request = new ApiRequestDiscountsCartAdd();
            request.data.userId = customerId;
            request.data.productId = productModel.id;

            Call<ApiResponseDiscountsCartAdd> add = api.discountsCartAdd(request);

            ICallBack<ApiResponseDiscountsCartAdd> callBack = new ICallBack<ApiResponseDiscountsCartAdd>(activity, new Callback<ApiResponseDiscountsCartAdd>() {
                @Override
                public void onResponse(Call<ApiResponseDiscountsCartAdd> call, Response<ApiResponseDiscountsCartAdd> result) {
                    ApiResponseDiscountsCartAdd response = result.body();
                    if (finishCallback != null) {
                        // True status reports success with the server message; false reports the
                        // same message as a failure.
                        if (response.status) {
                            finishCallback.onSuccess(response.message);
                        } else {
                            finishCallback.onFailed(response.message);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseDiscountsCartAdd> call, Throwable error) {
                    // Logged first, then passed to the caller as the failure message.
                    Log.e("Elabmarket", error.getMessage());
                    if (finishCallback != null)
                        finishCallback.onFailed(error.getMessage());
                }
            }, false);
            // Routes ICallBack's own error reports into the same onFailed as network failures.
            callBack.setOnErrorListener(new ICallBack.OnErrorListener() {
                @Override
                public void onError(String message) {
                    if (finishCallback != null)
                        finishCallback.onFailed(message);
                }
            });
            // Returns before the server answers.
            add.enqueue(callBack);
        } catch (Exception e) {
            Log.e("Elabmarket", e.getMessage());
        }
    }

    /**
     * Mirrors Add with the same two ids, sent to the discounts minus endpoint instead.
     */
    public static void Minus(BaseActivity activity, DiscountsProductModel productModel, int customerId, final OnFinishCallback finishCallback) {
        try {
            DiscountsApi api = ApiService.build(activity)
                    .create(DiscountsApi.class);

            ApiRequestDiscountsCartMinus request = new ApiRequestDiscountsCartMinus();
            request.data.userId = customerId;
            request.data.productId = productModel.id;

            Call<ApiResponseDiscountsCartMinus> minus = api.discountsCartMinus(request);

            ICallBack<ApiResponseDiscountsCartMinus> callBack = new ICallBack<ApiResponseDiscountsCartMinus>(activity, new Callback<ApiResponseDiscountsCartMinus>() {
                @Override
                public void onResponse(Call<ApiResponseDiscountsCartMinus> call, Response<ApiResponseDiscountsCartMinus> result) {
                    ApiResponseDiscountsCartMinus response = result.body();
                    if (finishCallback != null) {
                        // A true status passes the server message to onSuccess; otherwise the same
                        // message goes to onFailed.
                        if (response.status == true) {
                            finishCallback.onSuccess(response.message);
                        } else {
                            finishCallback.onFailed(response.message);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseDiscountsCartMinus> call, Throwable error) {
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
            // Sends the request and returns at once; finishCallback fires later.
            minus.enqueue(callBack);
        } catch (Exception e) {
            Log.e("Elabmarket", e.getMessage());
        }
    }

    /**
     * The line is identified only by discountsCartModel.id; this request carries no customer or
     * product id.
     */
    public static void Delete(BaseActivity activity, DiscountsCartModel discountsCartModel, int customerId, final OnFinishCallback finishCallback) {
        try {
            DiscountsApi api = ApiService.build(activity)
                    .create(DiscountsApi.class);

            ApiRequestDiscountsCartDelete request = new ApiRequestDiscountsCartDelete();
            request.data.cartId = discountsCartModel.id;

            Call<ApiResponseDiscountsCartDelete> delete = api.discountsCartDelete(request);

            ICallBack<ApiResponseDiscountsCartDelete> callBack = new ICallBack<ApiResponseDiscountsCartDelete>(activity, new Callback<ApiResponseDiscountsCartDelete>() {
                @Override
                public void onResponse(Call<ApiResponseDiscountsCartDelete> call, Response<ApiResponseDiscountsCartDelete> result) {
                    ApiResponseDiscountsCartDelete response = result.body();
                    if (finishCallback != null) {
                        // Success or failure follows the body's status flag, with the server
                        // message passed through.
                        if (response.status == true) {
                            finishCallback.onSuccess(response.message);
                        } else {
                            finishCallback.onFailed(response.message);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseDiscountsCartDelete> call, Throwable error) {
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
            // Asynchronous: the result reaches finishCallback after this method has returned.
            delete.enqueue(callBack);
        } catch (Exception e) {
            Log.e("Elabmarket", e.getMessage());
        }
    }

    public static void SaveInvoice(BaseActivity activity, DiscountsProductModel itemModel, int customerId, final OnFinishCallback finishCallback) {
    }


}
