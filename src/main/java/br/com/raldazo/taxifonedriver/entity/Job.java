/*
 * A plain DBFlow model: each private field holds one stored value with a getter and setter, and
 * the BaseModel parent supplies update. JobActivity calls update after editing status, times,
 * totalPrice and kmTotal. Boxed fields (Double, Integer, Boolean) can hold null for an absent
 * value, while primitive boolean fields read false until set. Date fields and the Boolean ccAtive
 * are stored through the DateConverter and BooleanConverter the database holder registers.
 */
package br.com.raldazo.taxifonedriver.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

/**
 * A job (ride) offered to or run by the driver, stored in the `Job` table (see Job_Table), keyed
 * by qru.
 */
public class Job extends BaseModel {

    /**
     * JobActivity looks the job up by this value and records it in Preferences as the current job.
     * Because update writes the row whose key matches, changing qru on a loaded job makes update
     * address a different row.
     */
    private String qru;
    private String type;
    private String qruMessage;
    private String title;
    private String client;
    /**
     * A separate field from selectedPaymentType; setting one leaves the other as it was.
     */
    private String paymentType;
    private String selectedPaymentType;
    private String observation;
    private String ccNumber;
    private String ccCode;
    private String ccCodeName;
    /**
     * A boxed Boolean with three states. isCcAtive returns it as is, so a caller using it in an if
     * or with ! must check for null first or get a NullPointerException.
     */
    private Boolean ccAtive;
    /**
     * Both discount fields are boxed Doubles, null when unset; neither is computed here from the
     * other or from price.
     */
    private Double discountValue;
    private Double discountPercent;
    /**
     * Free text, with no check on its values; JobActivity writes "Iniciada" when the ride starts
     * and "Encerrada" when the finish is confirmed.
     */
    private String status;
    private String lastMessage;
    /**
     * Primitive flags such as this one read false until set and cannot record that a value is
     * unknown.
     */
    private boolean userConfirmedLastMessage;
    private boolean askReStart;
    private boolean askPwdStart;
    private boolean reAndPwdStartValidated;
    private boolean askReFinish;
    private boolean askPwdFinish;
    /**
     * Stored as given: no price field here is derived from another, so minPriceWithDiscount holds
     * whatever its setter last received.
     */
    private Double minPrice;
    private Double minPriceWithDiscount;
    private Double costOnStart;
    private Double price;
    /**
     * Nothing here ties paymentField1Price to paymentField1, nor the 2 and 3 fields to each other;
     * each of the six is set on its own.
     */
    private Double paymentField1Price;
    private Double paymentField2Price;
    private Double paymentField3Price;
    private Double discount;
    /**
     * JobActivity sets this on a confirmed finish to the finalization's total cost, or to 0 when
     * the adapter gave no finalization.
     */
    private Double totalPrice;
    private boolean fixedPrice;
    /**
     * The three signed fields are kept as strings that this class neither parses nor checks.
     */
    private String signedTotalPrices;
    private String signedPriceSecCodes;
    private String signedPriceCreditCards;
    /**
     * Null means not set; a non-null value is stored through the registered DateConverter.
     */
    private Date createdAt;
    private String passengerName;
    /**
     * Start and finish times come from new Date() in JobActivity, so they follow the device clock,
     * including any change made to it.
     */
    private Date startedAt;
    private Date finishedAt;
    /**
     * Boxed, so null can mark no value, distinct from 0.
     */
    private Integer rating;
    private String voucher;
    private boolean scanVoucher;
    private String recebaakiTransaction;
    private String paymentField1;
    private String paymentField2;
    private String paymentField3;
    private boolean flagTaximeterActive;
    /**
     * JobActivity compares this with "2": that exact string picks the v2 taximeter adapter, and
     * any other value, null or "02" included, picks v1.
     */
    private String taximeterVersion;
    private boolean showJobTaximeter;
    private boolean showPaymentOnJobOffer;
    private boolean askKmStart;
    private boolean askKmFinish;
    private boolean kmHasDecimals;
    /**
     * Boxed Doubles, null until set. kmTotal is written from the taximeter's total distance, not
     * computed from kmStart and kmFinish.
     */
    private Double kmStart;
    private Double kmFinish;
    private Double kmTotal;
    private boolean blockEditCost;
    private Double pricePerKm;
    private boolean askForecast;
    private boolean showDestinationAfterPrev;
    private String showDestination;
    private boolean askDriverRating;
    private String etaLabel;
    private boolean showNotRate;
    private boolean showFinishPrice;
    private String navigateOriginType;
    private String navigateDestType;
    private boolean askOriginBeforeStart;

    /**
     * None of the getters and setters below validates or copies its value, and none touches the
     * database until update runs.
     */
    public String getQru() {
        return qru;
    }

    public void setQru(String qru) {
        this.qru = qru;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQruMessage() {
        return qruMessage;
    }

    public void setQruMessage(String qruMessage) {
        this.qruMessage = qruMessage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getSelectedPaymentType() {
        return selectedPaymentType;
    }

    public void setSelectedPaymentType(String selectedPaymentType) {
        this.selectedPaymentType = selectedPaymentType;
    }

    public String getObservation() {
        return observation;
    }

    public void setObservation(String observation) {
        this.observation = observation;
    }

    public String getCcNumber() {
        return ccNumber;
    }

    public void setCcNumber(String ccNumber) {
        this.ccNumber = ccNumber;
    }

    public String getCcCode() {
        return ccCode;
    }

    public void setCcCode(String ccCode) {
        this.ccCode = ccCode;
    }

    public String getCcCodeName() {
        return ccCodeName;
    }

    public void setCcCodeName(String ccCodeName) {
        this.ccCodeName = ccCodeName;
    }

    /**
     * Unlike the other is-getters this one returns a Boolean, which may be null.
     */
    public Boolean isCcAtive() {
        return ccAtive;
    }

    public void setCcAtive(Boolean ccAtive) {
        this.ccAtive = ccAtive;
    }

    public Double getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(Double discountValue) {
        this.discountValue = discountValue;
    }

    public Double getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(Double discountPercent) {
        this.discountPercent = discountPercent;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public boolean isUserConfirmedLastMessage() {
        return userConfirmedLastMessage;
    }

    public void setUserConfirmedLastMessage(boolean userConfirmedLastMessage) {
        this.userConfirmedLastMessage = userConfirmedLastMessage;
    }

    public boolean isAskReStart() {
        return askReStart;
    }

    public void setAskReStart(boolean askReStart) {
        this.askReStart = askReStart;
    }

    public boolean isAskPwdStart() {
        return askPwdStart;
    }

    public void setAskPwdStart(boolean askPwdStart) {
        this.askPwdStart = askPwdStart;
    }

    public boolean isReAndPwdStartValidated() {
        return reAndPwdStartValidated;
    }

    public void setReAndPwdStartValidated(boolean reAndPwdStartValidated) {
        this.reAndPwdStartValidated = reAndPwdStartValidated;
    }

    public boolean isAskReFinish() {
        return askReFinish;
    }

    public void setAskReFinish(boolean askReFinish) {
        this.askReFinish = askReFinish;
    }

    public boolean isAskPwdFinish() {
        return askPwdFinish;
    }

    public void setAskPwdFinish(boolean askPwdFinish) {
        this.askPwdFinish = askPwdFinish;
    }

    public Double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Double minPrice) {
        this.minPrice = minPrice;
    }

    public Double getMinPriceWithDiscount() {
        return minPriceWithDiscount;
    }

    public void setMinPriceWithDiscount(Double minPriceWithDiscount) {
        this.minPriceWithDiscount = minPriceWithDiscount;
    }

    public Double getCostOnStart() {
        return costOnStart;
    }

    public void setCostOnStart(Double costOnStart) {
        this.costOnStart = costOnStart;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getPaymentField1Price() {
        return paymentField1Price;
    }

    public void setPaymentField1Price(Double paymentField1Price) {
        this.paymentField1Price = paymentField1Price;
    }

    public Double getPaymentField2Price() {
        return paymentField2Price;
    }

    public void setPaymentField2Price(Double paymentField2Price) {
        this.paymentField2Price = paymentField2Price;
    }

    public Double getPaymentField3Price() {
        return paymentField3Price;
    }

    public void setPaymentField3Price(Double paymentField3Price) {
        this.paymentField3Price = paymentField3Price;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    /**
     * JobActivity passes a primitive total that is boxed here, so a job finished on that screen
     * holds a non-null total, possibly 0.
     */
    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public boolean isFixedPrice() {
        return fixedPrice;
    }

    public void setFixedPrice(boolean fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    public String getSignedTotalPrices() {
        return signedTotalPrices;
    }

    public void setSignedTotalPrices(String signedTotalPrices) {
        this.signedTotalPrices = signedTotalPrices;
    }

    public String getSignedPriceSecCodes() {
        return signedPriceSecCodes;
    }

    public void setSignedPriceSecCodes(String signedPriceSecCodes) {
        this.signedPriceSecCodes = signedPriceSecCodes;
    }

    public String getSignedPriceCreditCards() {
        return signedPriceCreditCards;
    }

    public void setSignedPriceCreditCards(String signedPriceCreditCards) {
        this.signedPriceCreditCards = signedPriceCreditCards;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    /**
     * Returns the stored Date object itself, so calling setTime on the result changes this job;
     * the other Date getters behave the same.
     */
    public Date getStartedAt() {
        return startedAt;
    }

    /**
     * Keeps the caller's Date object, not a copy, so mutating it afterwards changes the job.
     */
    public void setStartedAt(Date startedAt) {
        this.startedAt = startedAt;
    }

    public Date getFinishedAt() {
        return finishedAt;
    }

    public void setFinishedAt(Date finishedAt) {
        this.finishedAt = finishedAt;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public boolean isScanVoucher() {
        return scanVoucher;
    }

    public void setScanVoucher(boolean scanVoucher) {
        this.scanVoucher = scanVoucher;
    }

    public String getRecebaakiTransaction() {
        return recebaakiTransaction;
    }

    public void setRecebaakiTransaction(String recebaakiTransaction) {
        this.recebaakiTransaction = recebaakiTransaction;
    }

    public String getPaymentField1() {
        return paymentField1;
    }

    public void setPaymentField1(String paymentField1) {
        this.paymentField1 = paymentField1;
    }

    public String getPaymentField2() {
        return paymentField2;
    }

    public void setPaymentField2(String paymentField2) {
        this.paymentField2 = paymentField2;
    }

    public String getPaymentField3() {
        return paymentField3;
    }

    public void setPaymentField3(String paymentField3) {
        this.paymentField3 = paymentField3;
    }

    /**
     * Nothing in this class links this flag to taximeterVersion; JobActivity picks the adapter
     * from the version alone.
     */
    public boolean isFlagTaximeterActive() {
        return flagTaximeterActive;
    }

    public void setFlagTaximeterActive(boolean flagTaximeterActive) {
        this.flagTaximeterActive = flagTaximeterActive;
    }

    public String getTaximeterVersion() {
        return taximeterVersion;
    }

    public void setTaximeterVersion(String taximeterVersion) {
        this.taximeterVersion = taximeterVersion;
    }

    public boolean isShowJobTaximeter() {
        return showJobTaximeter;
    }

    public void setShowJobTaximeter(boolean showJobTaximeter) {
        this.showJobTaximeter = showJobTaximeter;
    }

    public boolean isShowPaymentOnJobOffer() {
        return showPaymentOnJobOffer;
    }

    public void setShowPaymentOnJobOffer(boolean showPaymentOnJobOffer) {
        this.showPaymentOnJobOffer = showPaymentOnJobOffer;
    }

    public boolean isAskKmStart() {
        return askKmStart;
    }

    public void setAskKmStart(boolean askKmStart) {
        this.askKmStart = askKmStart;
    }

    public boolean isAskKmFinish() {
        return askKmFinish;
    }

    public void setAskKmFinish(boolean askKmFinish) {
        this.askKmFinish = askKmFinish;
    }

    public boolean isKmHasDecimals() {
        return kmHasDecimals;
    }

    /**
     * Only a flag: kmStart and kmFinish keep any decimals they are given, whatever its value.
     */
    public void setKmHasDecimals(boolean kmHasDecimals) {
        this.kmHasDecimals = kmHasDecimals;
    }

    public Double getKmStart() {
        return kmStart;
    }

    public void setKmStart(Double kmStart) {
        this.kmStart = kmStart;
    }

    public Double getKmFinish() {
        return kmFinish;
    }

    public void setKmFinish(Double kmFinish) {
        this.kmFinish = kmFinish;
    }

    public Double getKmTotal() {
        return kmTotal;
    }

    /**
     * JobActivity passes a primitive distance, so from that screen this never receives null, only
     * 0 or more.
     */
    public void setKmTotal(Double kmTotal) {
        this.kmTotal = kmTotal;
    }

    public boolean isBlockEditCost() {
        return blockEditCost;
    }

    public void setBlockEditCost(boolean blockEditCost) {
        this.blockEditCost = blockEditCost;
    }

    public Double getPricePerKm() {
        return pricePerKm;
    }

    public void setPricePerKm(Double pricePerKm) {
        this.pricePerKm = pricePerKm;
    }

    public boolean isAskForecast() {
        return askForecast;
    }

    public void setAskForecast(boolean askForecast) {
        this.askForecast = askForecast;
    }

    public boolean isShowDestinationAfterPrev() {
        return showDestinationAfterPrev;
    }

    public void setShowDestinationAfterPrev(boolean showDestinationAfterPrev) {
        this.showDestinationAfterPrev = showDestinationAfterPrev;
    }

    /**
     * A String, unlike the boolean showDestinationAfterPrev beside it; null until set.
     */
    public String getShowDestination() {
        return showDestination;
    }

    public void setShowDestination(String showDestination) {
        this.showDestination = showDestination;
    }

    public boolean isAskDriverRating() {
        return askDriverRating;
    }

    public void setAskDriverRating(boolean askDriverRating) {
        this.askDriverRating = askDriverRating;
    }

    public String getEtaLabel() {
        return etaLabel;
    }

    public void setEtaLabel(String etaLabel) {
        this.etaLabel = etaLabel;
    }

    public boolean isShowNotRate() {
        return showNotRate;
    }

    public void setShowNotRate(boolean showNotRate) {
        this.showNotRate = showNotRate;
    }

    public boolean isShowFinishPrice() {
        return showFinishPrice;
    }

    public void setShowFinishPrice(boolean showFinishPrice) {
        this.showFinishPrice = showFinishPrice;
    }

    public String getNavigateOriginType() {
        return navigateOriginType;
    }

    /**
     * Both navigate types are free strings; no set of allowed values is defined here.
     */
    public void setNavigateOriginType(String navigateOriginType) {
        this.navigateOriginType = navigateOriginType;
    }

    public String getNavigateDestType() {
        return navigateDestType;
    }

    public void setNavigateDestType(String navigateDestType) {
        this.navigateDestType = navigateDestType;
    }

    public boolean isAskOriginBeforeStart() {
        return askOriginBeforeStart;
    }

    public void setAskOriginBeforeStart(boolean askOriginBeforeStart) {
        this.askOriginBeforeStart = askOriginBeforeStart;
    }
}
