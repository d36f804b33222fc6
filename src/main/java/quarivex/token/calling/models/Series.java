/*
 * Gson-mapped record of one token series for a company and counter, with token totals and
 * completion counts. @SerializedName binds each field to its JSON key, and @Expose keeps the field
 * for Gson builders that exclude unexposed fields. Serializable lets an instance travel as a
 * serialized object.
 */
package quarivex.token.calling.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Series implements Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("asccode")
    @Expose
    private String asccode;

    @SerializedName("company_id")
    @Expose
    private Integer companyId;

    @SerializedName("counter")
    @Expose
    private Integer counter;

    @SerializedName("series")
    @Expose
    private String series;

    @SerializedName("abb")
    @Expose
    private String abbreviation;

    /**
     * Read from the singular JSON key "total_token".
     */
    @SerializedName("total_token")
    @Expose
    private Integer totalTokens;

    @SerializedName("remaining_tokens")
    @Expose
    private Integer remainingTokens;

    /**
     * Both counts are stored as received; nothing here relates the completed count to the total.
     */
    @SerializedName("series_completed_cnt")
    @Expose
    private Integer seriesCompletedCount;

    @SerializedName("series_total_cnt")
    @Expose
    private Integer seriesTotalCount;

    /**
     * Sets every field to 0 or "", so the getters return non-null values before anything is set.
     * Gson uses this no-argument constructor, so a key missing from the JSON keeps its default,
     * while an explicit JSON null replaces it with null.
     */
    public Series(){
        abbreviation="";
        id=0;
        companyId=0;
        asccode="";
        counter=0;
        series="";
        totalTokens=0;
        remainingTokens=0;
        seriesCompletedCount=0;
        seriesTotalCount=0;

    }

    /**
     * Same defaults as the no-argument constructor except abbreviation, which takes the argument
     * as given, null included.
     */
    public Series(String abbreviation){
        this.abbreviation=abbreviation;
        id=0;
        companyId=0;
        asccode="";
        counter=0;
        series="";
        totalTokens=0;
        remainingTokens=0;
        seriesCompletedCount=0;
        seriesTotalCount=0;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getAsccode() {
        return asccode;
    }

    public void setAsccode(String asccode) {
        this.asccode = asccode;
    }

    public Integer getCounter() {
        return counter;
    }

    public void setCounter(Integer counter) {
        this.counter = counter;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public Integer getTotalTokens() {
        return totalTokens;
    }

    public void setTotalTokens(Integer totalTokens) {
        this.totalTokens = totalTokens;
    }

    public Integer getRemainingTokens() {
        return remainingTokens;
    }

    public void setRemainingTokens(Integer remainingTokens) {
        this.remainingTokens = remainingTokens;
    }

    public Integer getSeriesCompletedCount() {
        return seriesCompletedCount;
    }

    public void setSeriesCompletedCount(Integer seriesCompletedCount) {
        this.seriesCompletedCount = seriesCompletedCount;
    }

    public Integer getSeriesTotalCount() {
        return seriesTotalCount;
    }

    public void setSeriesTotalCount(Integer seriesTotalCount) {
        this.seriesTotalCount = seriesTotalCount;
    }
}
