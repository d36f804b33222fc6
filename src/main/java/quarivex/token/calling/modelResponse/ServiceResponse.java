/*
 * Holds the success flag and message that each server reply carries; MainActivity reads every
 * socket reply into it first to decide whether to go on.
 */
package quarivex.token.calling.modelResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The part that every server reply shares: success and its message.
 */
public class ServiceResponse {
    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Gson creates instances through this no-argument constructor before filling the fields.
     */
    public ServiceResponse() {
    }

    public ServiceResponse(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
