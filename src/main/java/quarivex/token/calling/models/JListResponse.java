/*
 * A service response whose "data" member stays a raw Gson JsonArray, so elements are converted by
 * the caller. The two-argument constructor passes the success flag and error message to
 * ServiceResponse.
 */
package quarivex.token.calling.models;

import com.google.gson.JsonArray;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quarivex.token.calling.modelResponse.ServiceResponse;

public class JListResponse extends ServiceResponse {
    @SerializedName("data")
    @Expose
    private JsonArray data ;

    public JListResponse(){}
    public JListResponse(boolean success,String errorMsg){
        super(success,errorMsg);
    }
    public JsonArray getData() {
        return data;
    }

    public void setData(JsonArray data) {
        this.data = data;
    }
}
