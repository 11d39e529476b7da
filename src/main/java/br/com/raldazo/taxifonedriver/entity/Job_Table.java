/*
 * Maps the Job entity to and from one SQLite table named Job through the DBFlow library. Each
 * stored field is declared once as a typed column property, and the adapter's methods turn a Job
 * into SQL parameters or ContentValues, and a cursor row back into a Job. The insert path, the
 * update path and the column array all share one fixed order of 68 columns, so each parameter
 * position matches a placeholder in the SQL strings returned at the end. The qru column is the
 * primary key and is the only value used to find a row for update, delete and existence checks.
 * Two converters taken from the database holder in the constructor handle the nullable Boolean
 * column and the three Date columns, and the static type-converted properties reach those same
 * converter instances through the registered adapter.
 */
package br.com.raldazo.taxifonedriver.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

/**
 * The class is final and keeps no per-row state: its only instance fields are the two converters
 * set in the constructor, so one adapter instance serves every Job read or written.
 */
public final class Job_Table extends ModelAdapter<Job> {
    /**
     * Primary key column. getPrimaryConditionClause, the delete statement and the WHERE part of
     * the update compare against this column only, so two Job objects with the same qru address
     * the same row.
     */
    public static final Property<String> qru = new Property<>(Job.class, "qru");

    public static final Property<String> type = new Property<>(Job.class, "type");

    public static final Property<String> qruMessage = new Property<>(Job.class, "qruMessage");

    public static final Property<String> title = new Property<>(Job.class, "title");

    public static final Property<String> client = new Property<>(Job.class, "client");

    public static final Property<String> paymentType = new Property<>(Job.class, "paymentType");

    public static final Property<String> selectedPaymentType = new Property<>(Job.class, "selectedPaymentType");

    public static final Property<String> observation = new Property<>(Job.class, "observation");

    public static final Property<String> ccNumber = new Property<>(Job.class, "ccNumber");

    public static final Property<String> ccCode = new Property<>(Job.class, "ccCode");

    public static final Property<String> ccCodeName = new Property<>(Job.class, "ccCodeName");

    /**
     * Stored as INTEGER but exposed as Boolean. Instead of a converter object, the property
     * carries a getter: the static field is built before any adapter instance exists, so the
     * getter looks the adapter up through FlowManager when it is used and reads its
     * BooleanConverter field. The cast to Job_Table means modelClass must resolve to this adapter.
     */
    public static final TypeConvertedProperty<Integer, Boolean> ccAtive = new TypeConvertedProperty<>(Job.class, "ccAtive", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    return ((Job_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
                }
            });

    /**
     * Double columns map to REAL and use boxed values throughout, so the bind and cursor code
     * carries null through rather than turning it into zero.
     */
    public static final Property<Double> discountValue = new Property<>(Job.class, "discountValue");

    public static final Property<Double> discountPercent = new Property<>(Job.class, "discountPercent");

    /**
     * The creation query marks this column NOT NULL ON CONFLICT FAIL, so saving a Job whose status
     * is null makes the insert or update statement fail instead of storing the row.
     */
    public static final Property<String> status = new Property<>(Job.class, "status");

    public static final Property<String> lastMessage = new Property<>(Job.class, "lastMessage");

    /**
     * Flag columns like this one are written as 1 or 0 by a plain ternary in each bind method,
     * with no null branch. When read back, an absent column or a SQL NULL becomes false.
     */
    public static final Property<Boolean> userConfirmedLastMessage = new Property<>(Job.class, "userConfirmedLastMessage");

    public static final Property<Boolean> askReStart = new Property<>(Job.class, "askReStart");

    public static final Property<Boolean> askPwdStart = new Property<>(Job.class, "askPwdStart");

    public static final Property<Boolean> reAndPwdStartValidated = new Property<>(Job.class, "reAndPwdStartValidated");

    public static final Property<Boolean> askReFinish = new Property<>(Job.class, "askReFinish");

    public static final Property<Boolean> askPwdFinish = new Property<>(Job.class, "askPwdFinish");

    public static final Property<Double> minPrice = new Property<>(Job.class, "minPrice");

    public static final Property<Double> minPriceWithDiscount = new Property<>(Job.class, "minPriceWithDiscount");

    public static final Property<Double> costOnStart = new Property<>(Job.class, "costOnStart");

    public static final Property<Double> price = new Property<>(Job.class, "price");

    /**
     * The three paymentFieldNPrice columns are independent Doubles bound at positions 27 to 29.
     * Nothing in this adapter relates them to price or totalPrice.
     */
    public static final Property<Double> paymentField1Price = new Property<>(Job.class, "paymentField1Price");

    public static final Property<Double> paymentField2Price = new Property<>(Job.class, "paymentField2Price");

    public static final Property<Double> paymentField3Price = new Property<>(Job.class, "paymentField3Price");

    public static final Property<Double> discount = new Property<>(Job.class, "discount");

    public static final Property<Double> totalPrice = new Property<>(Job.class, "totalPrice");

    public static final Property<Boolean> fixedPrice = new Property<>(Job.class, "fixedPrice");

    public static final Property<String> signedTotalPrices = new Property<>(Job.class, "signedTotalPrices");

    public static final Property<String> signedPriceSecCodes = new Property<>(Job.class, "signedPriceSecCodes");

    public static final Property<String> signedPriceCreditCards = new Property<>(Job.class, "signedPriceCreditCards");

    /**
     * A Date column kept as INTEGER through the DateConverter, which is fetched lazily in the same
     * way as for ccAtive. The table also marks it NOT NULL ON CONFLICT FAIL, so a Job must have
     * createdAt set before it is saved.
     */
    public static final TypeConvertedProperty<Long, Date> createdAt = new TypeConvertedProperty<>(Job.class, "createdAt", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    return ((Job_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
                }
            });

    public static final Property<String> passengerName = new Property<>(Job.class, "passengerName");

    /**
     * Uses the same converter as createdAt but carries no NOT NULL constraint, so a null Date is
     * written as SQL NULL and read back through the converter's null path.
     */
    public static final TypeConvertedProperty<Long, Date> startedAt = new TypeConvertedProperty<>(Job.class, "startedAt", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    return ((Job_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
                }
            });

    /**
     * Same handling as startedAt: nullable INTEGER column, bound at position 39 and read through
     * the date converter.
     */
    public static final TypeConvertedProperty<Long, Date> finishedAt = new TypeConvertedProperty<>(Job.class, "finishedAt", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    return ((Job_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
                }
            });

    /**
     * Integer column with no converter. It is bound with bindNumberOrNull and read with
     * getIntOrDefault using a null default, so an unset rating stays null instead of becoming 0.
     */
    public static final Property<Integer> rating = new Property<>(Job.class, "rating");

    public static final Property<String> voucher = new Property<>(Job.class, "voucher");

    public static final Property<Boolean> scanVoucher = new Property<>(Job.class, "scanVoucher");

    public static final Property<String> recebaakiTransaction = new Property<>(Job.class, "recebaakiTransaction");

    public static final Property<String> paymentField1 = new Property<>(Job.class, "paymentField1");

    public static final Property<String> paymentField2 = new Property<>(Job.class, "paymentField2");

    public static final Property<String> paymentField3 = new Property<>(Job.class, "paymentField3");

    public static final Property<Boolean> flagTaximeterActive = new Property<>(Job.class, "flagTaximeterActive");

    public static final Property<String> taximeterVersion = new Property<>(Job.class, "taximeterVersion");

    public static final Property<Boolean> showJobTaximeter = new Property<>(Job.class, "showJobTaximeter");

    public static final Property<Boolean> showPaymentOnJobOffer = new Property<>(Job.class, "showPaymentOnJobOffer");

    public static final Property<Boolean> askKmStart = new Property<>(Job.class, "askKmStart");

    public static final Property<Boolean> askKmFinish = new Property<>(Job.class, "askKmFinish");

    public static final Property<Boolean> kmHasDecimals = new Property<>(Job.class, "kmHasDecimals");

    /**
     * The column name differs from the model accessor: the bind code reads getKmStart() and
     * loadFromCursor calls setKmStart() for this column, and kmFinish2 pairs with getKmFinish()
     * and setKmFinish() in the same way. Renaming either side means changing every reference to it
     * here.
     */
    public static final Property<Double> kmStart2 = new Property<>(Job.class, "kmStart2");

    public static final Property<Double> kmFinish2 = new Property<>(Job.class, "kmFinish2");

    public static final Property<Double> kmTotal = new Property<>(Job.class, "kmTotal");

    public static final Property<Boolean> blockEditCost = new Property<>(Job.class, "blockEditCost");

    public static final Property<Double> pricePerKm = new Property<>(Job.class, "pricePerKm");

    public static final Property<Boolean> askForecast = new Property<>(Job.class, "askForecast");

    public static final Property<Boolean> showDestinationAfterPrev = new Property<>(Job.class, "showDestinationAfterPrev");

    public static final Property<String> showDestination = new Property<>(Job.class, "showDestination");

    public static final Property<Boolean> askDriverRating = new Property<>(Job.class, "askDriverRating");

    public static final Property<String> etaLabel = new Property<>(Job.class, "etaLabel");

    public static final Property<Boolean> showNotRate = new Property<>(Job.class, "showNotRate");

    public static final Property<Boolean> showFinishPrice = new Property<>(Job.class, "showFinishPrice");

    public static final Property<String> navigateOriginType = new Property<>(Job.class, "navigateOriginType");

    public static final Property<String> navigateDestType = new Property<>(Job.class, "navigateDestType");

    /**
     * Last column in the shared order; it is parameter 68 in the insert and in the update SET
     * list.
     */
    public static final Property<Boolean> askOriginBeforeStart = new Property<>(Job.class, "askOriginBeforeStart");

    /**
     * Holds 68 entries, in the same order as the INSERT column list and as bind indexes 1 to 68.
     * getAllColumnProperties returns this same array instance, so any caller that writes into it
     * changes it for every later caller.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {qru, type, qruMessage, title, client, paymentType, selectedPaymentType, observation, ccNumber, ccCode, ccCodeName, ccAtive, discountValue, discountPercent, status, lastMessage, userConfirmedLastMessage, askReStart, askPwdStart, reAndPwdStartValidated,
            askReFinish, askPwdFinish, minPrice, minPriceWithDiscount, costOnStart, price, paymentField1Price, paymentField2Price, paymentField3Price, discount, totalPrice, fixedPrice, signedTotalPrices, signedPriceSecCodes, signedPriceCreditCards, createdAt, passengerName, startedAt, finishedAt, rating, voucher, scanVoucher,
            recebaakiTransaction, paymentField1, paymentField2, paymentField3, flagTaximeterActive, taximeterVersion, showJobTaximeter, showPaymentOnJobOffer, askKmStart, askKmFinish, kmHasDecimals, kmStart2, kmFinish2, kmTotal, blockEditCost, pricePerKm, askForecast, showDestinationAfterPrev, showDestination, askDriverRating, etaLabel, showNotRate, showFinishPrice, navigateOriginType, navigateDestType, askOriginBeforeStart};

    /**
     * Assigned once in the constructor. It is used for createdAt, startedAt and finishedAt in
     * every bind and load method, and the static date properties reach it through FlowManager.
     */
    private final DateConverter global_typeConverterDateConverter;

    /**
     * Used only for the ccAtive column, and set in the same way as the date converter.
     */
    private final BooleanConverter global_typeConverterBooleanConverter;

    /**
     * The holder supplies converters keyed by the value class. The casts expect Date to map to a
     * DateConverter and Boolean to a BooleanConverter; any other registered type throws
     * ClassCastException while the adapter is being built. super ties this adapter to the given
     * database definition.
     */
    public Job_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
        global_typeConverterBooleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
    }

    @Override
    public final Class<Job> getModelClass() {
        return Job.class;
    }

    @Override
    public final Job newInstance() {
        return new Job();
    }

    /**
     * Looks up a column property by name when building queries. The name may arrive with or
     * without backticks, and both forms resolve to the same case. The match is exact and
     * case-sensitive, so "QRU" or a column of another table reaches the default branch. For the km
     * columns the lookup key is the column name kmStart2, not the accessor name.
     */
    @Override
    public final Property getProperty(String columnName) {
        // Every case label includes the backticks, so this step is what lets a plain name match.
        // Example: "qru" becomes "`qru`" and returns the qru property, while "`qru`" is left as it
        // is.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`qru`": {
                return qru;
            }
            case "`type`": {
                return type;
            }
            case "`qruMessage`": {
                return qruMessage;
            }
            case "`title`": {
                return title;
            }
            case "`client`": {
                return client;
            }
            case "`paymentType`": {
                return paymentType;
            }
            case "`selectedPaymentType`": {
                return selectedPaymentType;
            }
            case "`observation`": {
                return observation;
            }
            case "`ccNumber`": {
                return ccNumber;
            }
            case "`ccCode`": {
                return ccCode;
            }
            case "`ccCodeName`": {
                return ccCodeName;
            }
            case "`ccAtive`": {
                return ccAtive;
            }
            case "`discountValue`": {
                return discountValue;
            }
            case "`discountPercent`": {
                return discountPercent;
            }
            case "`status`": {
                return status;
            }
            case "`lastMessage`": {
                return lastMessage;
            }
            case "`userConfirmedLastMessage`": {
                return userConfirmedLastMessage;
            }
            case "`askReStart`": {
                return askReStart;
            }
            case "`askPwdStart`": {
                return askPwdStart;
            }
            case "`reAndPwdStartValidated`": {
                return reAndPwdStartValidated;
            }
            case "`askReFinish`": {
                return askReFinish;
            }
            case "`askPwdFinish`": {
                return askPwdFinish;
            }
            case "`minPrice`": {
                return minPrice;
            }
            case "`minPriceWithDiscount`": {
                return minPriceWithDiscount;
            }
            case "`costOnStart`": {
                return costOnStart;
            }
            case "`price`": {
                return price;
            }
            case "`paymentField1Price`": {
                return paymentField1Price;
            }
            case "`paymentField2Price`": {
                return paymentField2Price;
            }
            case "`paymentField3Price`": {
                return paymentField3Price;
            }
            case "`discount`": {
                return discount;
            }
            case "`totalPrice`": {
                return totalPrice;
            }
            case "`fixedPrice`": {
                return fixedPrice;
            }
            case "`signedTotalPrices`": {
                return signedTotalPrices;
            }
            case "`signedPriceSecCodes`": {
                return signedPriceSecCodes;
            }
            case "`signedPriceCreditCards`": {
                return signedPriceCreditCards;
            }
            case "`createdAt`": {
                return createdAt;
            }
            case "`passengerName`": {
                return passengerName;
            }
            case "`startedAt`": {
                return startedAt;
            }
            case "`finishedAt`": {
                return finishedAt;
            }
            case "`rating`": {
                return rating;
            }
            case "`voucher`": {
                return voucher;
            }
            case "`scanVoucher`": {
                return scanVoucher;
            }
            case "`recebaakiTransaction`": {
                return recebaakiTransaction;
            }
            case "`paymentField1`": {
                return paymentField1;
            }
            case "`paymentField2`": {
                return paymentField2;
            }
            case "`paymentField3`": {
                return paymentField3;
            }
            case "`flagTaximeterActive`": {
                return flagTaximeterActive;
            }
            case "`taximeterVersion`": {
                return taximeterVersion;
            }
            case "`showJobTaximeter`": {
                return showJobTaximeter;
            }
            case "`showPaymentOnJobOffer`": {
                return showPaymentOnJobOffer;
            }
            case "`askKmStart`": {
                return askKmStart;
            }
            case "`askKmFinish`": {
                return askKmFinish;
            }
            case "`kmHasDecimals`": {
                return kmHasDecimals;
            }
            case "`kmStart2`": {
                return kmStart2;
            }
            case "`kmFinish2`": {
                return kmFinish2;
            }
            case "`kmTotal`": {
                return kmTotal;
            }
            case "`blockEditCost`": {
                return blockEditCost;
            }
            case "`pricePerKm`": {
                return pricePerKm;
            }
            case "`askForecast`": {
                return askForecast;
            }
            case "`showDestinationAfterPrev`": {
                return showDestinationAfterPrev;
            }
            case "`showDestination`": {
                return showDestination;
            }
            case "`askDriverRating`": {
                return askDriverRating;
            }
            case "`etaLabel`": {
                return etaLabel;
            }
            case "`showNotRate`": {
                return showNotRate;
            }
            case "`showFinishPrice`": {
                return showFinishPrice;
            }
            case "`navigateOriginType`": {
                return navigateOriginType;
            }
            case "`navigateDestType`": {
                return navigateDestType;
            }
            case "`askOriginBeforeStart`": {
                return askOriginBeforeStart;
            }
            // Any name outside the 68 listed columns ends here, so the method never returns null.
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Fills ContentValues keyed by backtick-quoted column names. Strings, Doubles and the Integer
     * rating are put unchanged, so a null getter result becomes a null entry. The converted
     * columns call their converter only for a non-null value, and the flags become 1 or 0.
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues, Job model) {
        contentValues.put("`qru`", model.getQru());
        contentValues.put("`type`", model.getType());
        contentValues.put("`qruMessage`", model.getQruMessage());
        contentValues.put("`title`", model.getTitle());
        contentValues.put("`client`", model.getClient());
        contentValues.put("`paymentType`", model.getPaymentType());
        contentValues.put("`selectedPaymentType`", model.getSelectedPaymentType());
        contentValues.put("`observation`", model.getObservation());
        contentValues.put("`ccNumber`", model.getCcNumber());
        contentValues.put("`ccCode`", model.getCcCode());
        contentValues.put("`ccCodeName`", model.getCcCodeName());
        // Example: Boolean.TRUE is stored as the integer produced by the BooleanConverter, and
        // null is stored as null without any converter call.
        contentValues.put("`ccAtive`", model.isCcAtive() != null ? global_typeConverterBooleanConverter.getDBValue(model.isCcAtive()) : null/* Nullable */);
        contentValues.put("`discountValue`", model.getDiscountValue());
        contentValues.put("`discountPercent`", model.getDiscountPercent());
        contentValues.put("`status`", model.getStatus());
        contentValues.put("`lastMessage`", model.getLastMessage());
        // Unlike ccAtive, this and every later flag is read through an is-getter in a ternary with
        // no null check and is stored as 1 for true and 0 for false.
        contentValues.put("`userConfirmedLastMessage`", model.isUserConfirmedLastMessage() ? 1 : 0);
        contentValues.put("`askReStart`", model.isAskReStart() ? 1 : 0);
        contentValues.put("`askPwdStart`", model.isAskPwdStart() ? 1 : 0);
        contentValues.put("`reAndPwdStartValidated`", model.isReAndPwdStartValidated() ? 1 : 0);
        contentValues.put("`askReFinish`", model.isAskReFinish() ? 1 : 0);
        contentValues.put("`askPwdFinish`", model.isAskPwdFinish() ? 1 : 0);
        contentValues.put("`minPrice`", model.getMinPrice());
        contentValues.put("`minPriceWithDiscount`", model.getMinPriceWithDiscount());
        contentValues.put("`costOnStart`", model.getCostOnStart());
        contentValues.put("`price`", model.getPrice());
        contentValues.put("`paymentField1Price`", model.getPaymentField1Price());
        contentValues.put("`paymentField2Price`", model.getPaymentField2Price());
        contentValues.put("`paymentField3Price`", model.getPaymentField3Price());
        contentValues.put("`discount`", model.getDiscount());
        contentValues.put("`totalPrice`", model.getTotalPrice());
        contentValues.put("`fixedPrice`", model.isFixedPrice() ? 1 : 0);
        contentValues.put("`signedTotalPrices`", model.getSignedTotalPrices());
        contentValues.put("`signedPriceSecCodes`", model.getSignedPriceSecCodes());
        contentValues.put("`signedPriceCreditCards`", model.getSignedPriceCreditCards());
        // A null createdAt is put as null here, and the table's NOT NULL ON CONFLICT FAIL
        // constraint then makes the insert fail.
        contentValues.put("`createdAt`", model.getCreatedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedAt()) : null/* Nullable */);
        contentValues.put("`passengerName`", model.getPassengerName());
        contentValues.put("`startedAt`", model.getStartedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getStartedAt()) : null/* Nullable */);
        contentValues.put("`finishedAt`", model.getFinishedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getFinishedAt()) : null/* Nullable */);
        // rating goes in as the boxed Integer, with no 0 substituted for null.
        contentValues.put("`rating`", model.getRating());
        contentValues.put("`voucher`", model.getVoucher());
        contentValues.put("`scanVoucher`", model.isScanVoucher() ? 1 : 0);
        contentValues.put("`recebaakiTransaction`", model.getRecebaakiTransaction());
        contentValues.put("`paymentField1`", model.getPaymentField1());
        contentValues.put("`paymentField2`", model.getPaymentField2());
        contentValues.put("`paymentField3`", model.getPaymentField3());
        contentValues.put("`flagTaximeterActive`", model.isFlagTaximeterActive() ? 1 : 0);
        contentValues.put("`taximeterVersion`", model.getTaximeterVersion());
        contentValues.put("`showJobTaximeter`", model.isShowJobTaximeter() ? 1 : 0);
        contentValues.put("`showPaymentOnJobOffer`", model.isShowPaymentOnJobOffer() ? 1 : 0);
        contentValues.put("`askKmStart`", model.isAskKmStart() ? 1 : 0);
        contentValues.put("`askKmFinish`", model.isAskKmFinish() ? 1 : 0);
        contentValues.put("`kmHasDecimals`", model.isKmHasDecimals() ? 1 : 0);
        // The key is the table column kmStart2, while the value comes from getKmStart(); kmFinish2
        // on the next line follows the same pattern.
        contentValues.put("`kmStart2`", model.getKmStart());
        contentValues.put("`kmFinish2`", model.getKmFinish());
        contentValues.put("`kmTotal`", model.getKmTotal());
        contentValues.put("`blockEditCost`", model.isBlockEditCost() ? 1 : 0);
        contentValues.put("`pricePerKm`", model.getPricePerKm());
        contentValues.put("`askForecast`", model.isAskForecast() ? 1 : 0);
        contentValues.put("`showDestinationAfterPrev`", model.isShowDestinationAfterPrev() ? 1 : 0);
        contentValues.put("`showDestination`", model.getShowDestination());
        contentValues.put("`askDriverRating`", model.isAskDriverRating() ? 1 : 0);
        contentValues.put("`etaLabel`", model.getEtaLabel());
        contentValues.put("`showNotRate`", model.isShowNotRate() ? 1 : 0);
        contentValues.put("`showFinishPrice`", model.isShowFinishPrice() ? 1 : 0);
        contentValues.put("`navigateOriginType`", model.getNavigateOriginType());
        contentValues.put("`navigateDestType`", model.getNavigateDestType());
        // Last entry, in the same column order as the compiled statement, although ContentValues
        // itself is keyed by name and does not depend on that order.
        contentValues.put("`askOriginBeforeStart`", model.isAskOriginBeforeStart() ? 1 : 0);
    }

    /**
     * Binds into the precompiled statement from getCompiledStatementQuery. Each parameter index is
     * the column's position in the shared order plus start, so a caller that has already used the
     * first start slots can still use this method. With start 0, qru lands at 1 and
     * askOriginBeforeStart at 68; with start 2 they land at 3 and 70. Adding or reordering a
     * column means changing the property array, the INSERT text and these indexes together.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Job model, int start) {
        // The OrNull binders bind SQL NULL for a null value. Only the flags, which are always
        // turned into 1 or 0 first, use bindLong directly.
        statement.bindStringOrNull(1 + start, model.getQru());
        statement.bindStringOrNull(2 + start, model.getType());
        statement.bindStringOrNull(3 + start, model.getQruMessage());
        statement.bindStringOrNull(4 + start, model.getTitle());
        statement.bindStringOrNull(5 + start, model.getClient());
        statement.bindStringOrNull(6 + start, model.getPaymentType());
        statement.bindStringOrNull(7 + start, model.getSelectedPaymentType());
        statement.bindStringOrNull(8 + start, model.getObservation());
        statement.bindStringOrNull(9 + start, model.getCcNumber());
        statement.bindStringOrNull(10 + start, model.getCcCode());
        statement.bindStringOrNull(11 + start, model.getCcCodeName());
        // ccAtive is converted to a number only when it is non-null, and bindNumberOrNull then
        // binds that number or NULL.
        statement.bindNumberOrNull(12 + start, model.isCcAtive() != null ? global_typeConverterBooleanConverter.getDBValue(model.isCcAtive()) : null/* Nullable */);
        statement.bindDoubleOrNull(13 + start, model.getDiscountValue());
        statement.bindDoubleOrNull(14 + start, model.getDiscountPercent());
        statement.bindStringOrNull(15 + start, model.getStatus());
        statement.bindStringOrNull(16 + start, model.getLastMessage());
        // Positions 17 to 22 hold six consecutive flags, each bound as 1 or 0.
        statement.bindLong(17 + start, model.isUserConfirmedLastMessage() ? 1 : 0);
        statement.bindLong(18 + start, model.isAskReStart() ? 1 : 0);
        statement.bindLong(19 + start, model.isAskPwdStart() ? 1 : 0);
        statement.bindLong(20 + start, model.isReAndPwdStartValidated() ? 1 : 0);
        statement.bindLong(21 + start, model.isAskReFinish() ? 1 : 0);
        statement.bindLong(22 + start, model.isAskPwdFinish() ? 1 : 0);
        statement.bindDoubleOrNull(23 + start, model.getMinPrice());
        statement.bindDoubleOrNull(24 + start, model.getMinPriceWithDiscount());
        statement.bindDoubleOrNull(25 + start, model.getCostOnStart());
        statement.bindDoubleOrNull(26 + start, model.getPrice());
        statement.bindDoubleOrNull(27 + start, model.getPaymentField1Price());
        statement.bindDoubleOrNull(28 + start, model.getPaymentField2Price());
        statement.bindDoubleOrNull(29 + start, model.getPaymentField3Price());
        statement.bindDoubleOrNull(30 + start, model.getDiscount());
        statement.bindDoubleOrNull(31 + start, model.getTotalPrice());
        statement.bindLong(32 + start, model.isFixedPrice() ? 1 : 0);
        statement.bindStringOrNull(33 + start, model.getSignedTotalPrices());
        statement.bindStringOrNull(34 + start, model.getSignedPriceSecCodes());
        statement.bindStringOrNull(35 + start, model.getSignedPriceCreditCards());
        // Dates go in as the Long produced by the DateConverter; a null Date reaches
        // bindNumberOrNull as null and binds SQL NULL.
        statement.bindNumberOrNull(36 + start, model.getCreatedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedAt()) : null/* Nullable */);
        statement.bindStringOrNull(37 + start, model.getPassengerName());
        statement.bindNumberOrNull(38 + start, model.getStartedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getStartedAt()) : null/* Nullable */);
        statement.bindNumberOrNull(39 + start, model.getFinishedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getFinishedAt()) : null/* Nullable */);
        // rating is bound as a number. A null rating stays NULL, which is why this uses
        // bindNumberOrNull and not bindLong.
        statement.bindNumberOrNull(40 + start, model.getRating());
        statement.bindStringOrNull(41 + start, model.getVoucher());
        statement.bindLong(42 + start, model.isScanVoucher() ? 1 : 0);
        statement.bindStringOrNull(43 + start, model.getRecebaakiTransaction());
        statement.bindStringOrNull(44 + start, model.getPaymentField1());
        statement.bindStringOrNull(45 + start, model.getPaymentField2());
        statement.bindStringOrNull(46 + start, model.getPaymentField3());
        statement.bindLong(47 + start, model.isFlagTaximeterActive() ? 1 : 0);
        statement.bindStringOrNull(48 + start, model.getTaximeterVersion());
        statement.bindLong(49 + start, model.isShowJobTaximeter() ? 1 : 0);
        statement.bindLong(50 + start, model.isShowPaymentOnJobOffer() ? 1 : 0);
        statement.bindLong(51 + start, model.isAskKmStart() ? 1 : 0);
        statement.bindLong(52 + start, model.isAskKmFinish() ? 1 : 0);
        statement.bindLong(53 + start, model.isKmHasDecimals() ? 1 : 0);
        // Positions 54 and 55 are the kmStart2 and kmFinish2 columns, filled from getKmStart() and
        // getKmFinish().
        statement.bindDoubleOrNull(54 + start, model.getKmStart());
        statement.bindDoubleOrNull(55 + start, model.getKmFinish());
        statement.bindDoubleOrNull(56 + start, model.getKmTotal());
        statement.bindLong(57 + start, model.isBlockEditCost() ? 1 : 0);
        statement.bindDoubleOrNull(58 + start, model.getPricePerKm());
        statement.bindLong(59 + start, model.isAskForecast() ? 1 : 0);
        statement.bindLong(60 + start, model.isShowDestinationAfterPrev() ? 1 : 0);
        statement.bindStringOrNull(61 + start, model.getShowDestination());
        statement.bindLong(62 + start, model.isAskDriverRating() ? 1 : 0);
        statement.bindStringOrNull(63 + start, model.getEtaLabel());
        statement.bindLong(64 + start, model.isShowNotRate() ? 1 : 0);
        statement.bindLong(65 + start, model.isShowFinishPrice() ? 1 : 0);
        statement.bindStringOrNull(66 + start, model.getNavigateOriginType());
        statement.bindStringOrNull(67 + start, model.getNavigateDestType());
        // The final insert parameter, 68 + start, matches the 68th placeholder.
        statement.bindLong(68 + start, model.isAskOriginBeforeStart() ? 1 : 0);
    }

    /**
     * Binds the same 68 values as the insert path at fixed positions 1 to 68, with no start
     * offset, to match the SET list of getUpdateStatementQuery. It then binds qru again as
     * parameter 69 for that statement's WHERE clause.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Job model) {
        statement.bindStringOrNull(1, model.getQru());
        statement.bindStringOrNull(2, model.getType());
        statement.bindStringOrNull(3, model.getQruMessage());
        statement.bindStringOrNull(4, model.getTitle());
        statement.bindStringOrNull(5, model.getClient());
        statement.bindStringOrNull(6, model.getPaymentType());
        statement.bindStringOrNull(7, model.getSelectedPaymentType());
        statement.bindStringOrNull(8, model.getObservation());
        statement.bindStringOrNull(9, model.getCcNumber());
        statement.bindStringOrNull(10, model.getCcCode());
        statement.bindStringOrNull(11, model.getCcCodeName());
        // Same null handling as the insert path: the converter runs only for a non-null ccAtive.
        statement.bindNumberOrNull(12, model.isCcAtive() != null ? global_typeConverterBooleanConverter.getDBValue(model.isCcAtive()) : null/* Nullable */);
        statement.bindDoubleOrNull(13, model.getDiscountValue());
        statement.bindDoubleOrNull(14, model.getDiscountPercent());
        statement.bindStringOrNull(15, model.getStatus());
        statement.bindStringOrNull(16, model.getLastMessage());
        statement.bindLong(17, model.isUserConfirmedLastMessage() ? 1 : 0);
        statement.bindLong(18, model.isAskReStart() ? 1 : 0);
        statement.bindLong(19, model.isAskPwdStart() ? 1 : 0);
        statement.bindLong(20, model.isReAndPwdStartValidated() ? 1 : 0);
        statement.bindLong(21, model.isAskReFinish() ? 1 : 0);
        statement.bindLong(22, model.isAskPwdFinish() ? 1 : 0);
        statement.bindDoubleOrNull(23, model.getMinPrice());
        statement.bindDoubleOrNull(24, model.getMinPriceWithDiscount());
        statement.bindDoubleOrNull(25, model.getCostOnStart());
        statement.bindDoubleOrNull(26, model.getPrice());
        statement.bindDoubleOrNull(27, model.getPaymentField1Price());
        statement.bindDoubleOrNull(28, model.getPaymentField2Price());
        statement.bindDoubleOrNull(29, model.getPaymentField3Price());
        statement.bindDoubleOrNull(30, model.getDiscount());
        statement.bindDoubleOrNull(31, model.getTotalPrice());
        statement.bindLong(32, model.isFixedPrice() ? 1 : 0);
        statement.bindStringOrNull(33, model.getSignedTotalPrices());
        statement.bindStringOrNull(34, model.getSignedPriceSecCodes());
        statement.bindStringOrNull(35, model.getSignedPriceCreditCards());
        // Because the table forbids NULL here, an update with a null createdAt fails in the same
        // way an insert does.
        statement.bindNumberOrNull(36, model.getCreatedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedAt()) : null/* Nullable */);
        statement.bindStringOrNull(37, model.getPassengerName());
        statement.bindNumberOrNull(38, model.getStartedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getStartedAt()) : null/* Nullable */);
        statement.bindNumberOrNull(39, model.getFinishedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getFinishedAt()) : null/* Nullable */);
        statement.bindNumberOrNull(40, model.getRating());
        statement.bindStringOrNull(41, model.getVoucher());
        statement.bindLong(42, model.isScanVoucher() ? 1 : 0);
        statement.bindStringOrNull(43, model.getRecebaakiTransaction());
        statement.bindStringOrNull(44, model.getPaymentField1());
        statement.bindStringOrNull(45, model.getPaymentField2());
        statement.bindStringOrNull(46, model.getPaymentField3());
        statement.bindLong(47, model.isFlagTaximeterActive() ? 1 : 0);
        statement.bindStringOrNull(48, model.getTaximeterVersion());
        statement.bindLong(49, model.isShowJobTaximeter() ? 1 : 0);
        statement.bindLong(50, model.isShowPaymentOnJobOffer() ? 1 : 0);
        statement.bindLong(51, model.isAskKmStart() ? 1 : 0);
        statement.bindLong(52, model.isAskKmFinish() ? 1 : 0);
        statement.bindLong(53, model.isKmHasDecimals() ? 1 : 0);
        // The km values follow the insert positions exactly; the SET list of the update uses the
        // same column order as the INSERT list.
        statement.bindDoubleOrNull(54, model.getKmStart());
        statement.bindDoubleOrNull(55, model.getKmFinish());
        statement.bindDoubleOrNull(56, model.getKmTotal());
        statement.bindLong(57, model.isBlockEditCost() ? 1 : 0);
        statement.bindDoubleOrNull(58, model.getPricePerKm());
        statement.bindLong(59, model.isAskForecast() ? 1 : 0);
        statement.bindLong(60, model.isShowDestinationAfterPrev() ? 1 : 0);
        statement.bindStringOrNull(61, model.getShowDestination());
        statement.bindLong(62, model.isAskDriverRating() ? 1 : 0);
        statement.bindStringOrNull(63, model.getEtaLabel());
        statement.bindLong(64, model.isShowNotRate() ? 1 : 0);
        statement.bindLong(65, model.isShowFinishPrice() ? 1 : 0);
        statement.bindStringOrNull(66, model.getNavigateOriginType());
        statement.bindStringOrNull(67, model.getNavigateDestType());
        statement.bindLong(68, model.isAskOriginBeforeStart() ? 1 : 0);
        // The SET value and this WHERE value both come from getQru(), so the update targets the
        // row whose key equals the model's current qru and writes that same key back. It cannot
        // move a row to a new key, and if no row has that key the statement changes nothing.
        statement.bindStringOrNull(69, model.getQru());
    }

    /**
     * Fills the single placeholder of getDeleteStatementQuery with the model's qru, so only the
     * row with that key is removed and the model's other fields play no part.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Job model) {
        statement.bindStringOrNull(1, model.getQru());
    }

    /**
     * Copies one cursor row into an existing Job by column name, so the cursor may hold any subset
     * of columns in any order. Strings and Doubles fall back to null when the column is absent or
     * NULL. Each flag uses an explicit index lookup in which -1, meaning the query did not select
     * the column, or a SQL NULL gives false. ccAtive and the Date columns go through their
     * converters.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, Job model) {
        // Every setter is called even when its column is absent, so a reused Job has its earlier
        // values replaced by null or false rather than kept.
        model.setQru(cursor.getStringOrDefault("qru"));
        model.setType(cursor.getStringOrDefault("type"));
        model.setQruMessage(cursor.getStringOrDefault("qruMessage"));
        model.setTitle(cursor.getStringOrDefault("title"));
        model.setClient(cursor.getStringOrDefault("client"));
        model.setPaymentType(cursor.getStringOrDefault("paymentType"));
        model.setSelectedPaymentType(cursor.getStringOrDefault("selectedPaymentType"));
        model.setObservation(cursor.getStringOrDefault("observation"));
        model.setCcNumber(cursor.getStringOrDefault("ccNumber"));
        model.setCcCode(cursor.getStringOrDefault("ccCode"));
        model.setCcCodeName(cursor.getStringOrDefault("ccCodeName"));
        // A stored value is read with getInt and turned into a Boolean by the converter. A NULL,
        // or a query that did not select ccAtive, takes the else branch, which hands the converter
        // a null Integer so the converter decides what an absent value becomes.
        int index_ccAtive = cursor.getColumnIndex("ccAtive");
        if (index_ccAtive != -1 && !cursor.isNull(index_ccAtive)) {
            model.setCcAtive(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_ccAtive)));
        } else {
            model.setCcAtive(global_typeConverterBooleanConverter.getModelValue((Integer) null));
        }
        model.setDiscountValue(cursor.getDoubleOrDefault("discountValue", null));
        model.setDiscountPercent(cursor.getDoubleOrDefault("discountPercent", null));
        model.setStatus(cursor.getStringOrDefault("status"));
        model.setLastMessage(cursor.getStringOrDefault("lastMessage"));
        // getBoolean turns the stored integer into the flag. The else branch gives false for an
        // absent column or a NULL, so these flags never load as null.
        int index_userConfirmedLastMessage = cursor.getColumnIndex("userConfirmedLastMessage");
        if (index_userConfirmedLastMessage != -1 && !cursor.isNull(index_userConfirmedLastMessage)) {
            model.setUserConfirmedLastMessage(cursor.getBoolean(index_userConfirmedLastMessage));
        } else {
            model.setUserConfirmedLastMessage(false);
        }
        int index_askReStart = cursor.getColumnIndex("askReStart");
        if (index_askReStart != -1 && !cursor.isNull(index_askReStart)) {
            model.setAskReStart(cursor.getBoolean(index_askReStart));
        } else {
            model.setAskReStart(false);
        }
        int index_askPwdStart = cursor.getColumnIndex("askPwdStart");
        if (index_askPwdStart != -1 && !cursor.isNull(index_askPwdStart)) {
            model.setAskPwdStart(cursor.getBoolean(index_askPwdStart));
        } else {
            model.setAskPwdStart(false);
        }
        int index_reAndPwdStartValidated = cursor.getColumnIndex("reAndPwdStartValidated");
        if (index_reAndPwdStartValidated != -1 && !cursor.isNull(index_reAndPwdStartValidated)) {
            model.setReAndPwdStartValidated(cursor.getBoolean(index_reAndPwdStartValidated));
        } else {
            model.setReAndPwdStartValidated(false);
        }
        int index_askReFinish = cursor.getColumnIndex("askReFinish");
        if (index_askReFinish != -1 && !cursor.isNull(index_askReFinish)) {
            model.setAskReFinish(cursor.getBoolean(index_askReFinish));
        } else {
            model.setAskReFinish(false);
        }
        int index_askPwdFinish = cursor.getColumnIndex("askPwdFinish");
        if (index_askPwdFinish != -1 && !cursor.isNull(index_askPwdFinish)) {
            model.setAskPwdFinish(cursor.getBoolean(index_askPwdFinish));
        } else {
            model.setAskPwdFinish(false);
        }
        // The default passed is null, so an absent or NULL price reaches the setter as null rather
        // than 0.0.
        model.setMinPrice(cursor.getDoubleOrDefault("minPrice", null));
        model.setMinPriceWithDiscount(cursor.getDoubleOrDefault("minPriceWithDiscount", null));
        model.setCostOnStart(cursor.getDoubleOrDefault("costOnStart", null));
        model.setPrice(cursor.getDoubleOrDefault("price", null));
        model.setPaymentField1Price(cursor.getDoubleOrDefault("paymentField1Price", null));
        model.setPaymentField2Price(cursor.getDoubleOrDefault("paymentField2Price", null));
        model.setPaymentField3Price(cursor.getDoubleOrDefault("paymentField3Price", null));
        model.setDiscount(cursor.getDoubleOrDefault("discount", null));
        model.setTotalPrice(cursor.getDoubleOrDefault("totalPrice", null));
        // fixedPrice follows the same pattern: stored 1 or 0, with false on absence.
        int index_fixedPrice = cursor.getColumnIndex("fixedPrice");
        if (index_fixedPrice != -1 && !cursor.isNull(index_fixedPrice)) {
            model.setFixedPrice(cursor.getBoolean(index_fixedPrice));
        } else {
            model.setFixedPrice(false);
        }
        model.setSignedTotalPrices(cursor.getStringOrDefault("signedTotalPrices"));
        model.setSignedPriceSecCodes(cursor.getStringOrDefault("signedPriceSecCodes"));
        model.setSignedPriceCreditCards(cursor.getStringOrDefault("signedPriceCreditCards"));
        // A stored long goes through the DateConverter to become a Date. With the table as built
        // by getCreationQuery this column cannot be NULL, so the else branch is met when the query
        // does not select createdAt, and it passes a null Long to the converter.
        int index_createdAt = cursor.getColumnIndex("createdAt");
        if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
            model.setCreatedAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_createdAt)));
        } else {
            model.setCreatedAt(global_typeConverterDateConverter.getModelValue((Long) null));
        }
        model.setPassengerName(cursor.getStringOrDefault("passengerName"));
        // startedAt can hold NULL in the table, so here the null branch is also reached for stored
        // rows that have no start time.
        int index_startedAt = cursor.getColumnIndex("startedAt");
        if (index_startedAt != -1 && !cursor.isNull(index_startedAt)) {
            model.setStartedAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_startedAt)));
        } else {
            model.setStartedAt(global_typeConverterDateConverter.getModelValue((Long) null));
        }
        int index_finishedAt = cursor.getColumnIndex("finishedAt");
        if (index_finishedAt != -1 && !cursor.isNull(index_finishedAt)) {
            model.setFinishedAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_finishedAt)));
        } else {
            model.setFinishedAt(global_typeConverterDateConverter.getModelValue((Long) null));
        }
        // getIntOrDefault with a null default keeps an absent rating as null instead of 0.
        model.setRating(cursor.getIntOrDefault("rating", null));
        model.setVoucher(cursor.getStringOrDefault("voucher"));
        int index_scanVoucher = cursor.getColumnIndex("scanVoucher");
        if (index_scanVoucher != -1 && !cursor.isNull(index_scanVoucher)) {
            model.setScanVoucher(cursor.getBoolean(index_scanVoucher));
        } else {
            model.setScanVoucher(false);
        }
        model.setRecebaakiTransaction(cursor.getStringOrDefault("recebaakiTransaction"));
        model.setPaymentField1(cursor.getStringOrDefault("paymentField1"));
        model.setPaymentField2(cursor.getStringOrDefault("paymentField2"));
        model.setPaymentField3(cursor.getStringOrDefault("paymentField3"));
        // Flags from here to the end repeat the index check so that a partial projection still
        // loads, leaving the unselected flags false.
        int index_flagTaximeterActive = cursor.getColumnIndex("flagTaximeterActive");
        if (index_flagTaximeterActive != -1 && !cursor.isNull(index_flagTaximeterActive)) {
            model.setFlagTaximeterActive(cursor.getBoolean(index_flagTaximeterActive));
        } else {
            model.setFlagTaximeterActive(false);
        }
        model.setTaximeterVersion(cursor.getStringOrDefault("taximeterVersion"));
        int index_showJobTaximeter = cursor.getColumnIndex("showJobTaximeter");
        if (index_showJobTaximeter != -1 && !cursor.isNull(index_showJobTaximeter)) {
            model.setShowJobTaximeter(cursor.getBoolean(index_showJobTaximeter));
        } else {
            model.setShowJobTaximeter(false);
        }
        int index_showPaymentOnJobOffer = cursor.getColumnIndex("showPaymentOnJobOffer");
        if (index_showPaymentOnJobOffer != -1 && !cursor.isNull(index_showPaymentOnJobOffer)) {
            model.setShowPaymentOnJobOffer(cursor.getBoolean(index_showPaymentOnJobOffer));
        } else {
            model.setShowPaymentOnJobOffer(false);
        }
        int index_askKmStart = cursor.getColumnIndex("askKmStart");
        if (index_askKmStart != -1 && !cursor.isNull(index_askKmStart)) {
            model.setAskKmStart(cursor.getBoolean(index_askKmStart));
        } else {
            model.setAskKmStart(false);
        }
        int index_askKmFinish = cursor.getColumnIndex("askKmFinish");
        if (index_askKmFinish != -1 && !cursor.isNull(index_askKmFinish)) {
            model.setAskKmFinish(cursor.getBoolean(index_askKmFinish));
        } else {
            model.setAskKmFinish(false);
        }
        int index_kmHasDecimals = cursor.getColumnIndex("kmHasDecimals");
        if (index_kmHasDecimals != -1 && !cursor.isNull(index_kmHasDecimals)) {
            model.setKmHasDecimals(cursor.getBoolean(index_kmHasDecimals));
        } else {
            model.setKmHasDecimals(false);
        }
        // Columns with the 2 suffix are read into the accessors without it, mirroring the bind
        // methods.
        model.setKmStart(cursor.getDoubleOrDefault("kmStart2", null));
        model.setKmFinish(cursor.getDoubleOrDefault("kmFinish2", null));
        model.setKmTotal(cursor.getDoubleOrDefault("kmTotal", null));
        int index_blockEditCost = cursor.getColumnIndex("blockEditCost");
        if (index_blockEditCost != -1 && !cursor.isNull(index_blockEditCost)) {
            model.setBlockEditCost(cursor.getBoolean(index_blockEditCost));
        } else {
            model.setBlockEditCost(false);
        }
        model.setPricePerKm(cursor.getDoubleOrDefault("pricePerKm", null));
        int index_askForecast = cursor.getColumnIndex("askForecast");
        if (index_askForecast != -1 && !cursor.isNull(index_askForecast)) {
            model.setAskForecast(cursor.getBoolean(index_askForecast));
        } else {
            model.setAskForecast(false);
        }
        int index_showDestinationAfterPrev = cursor.getColumnIndex("showDestinationAfterPrev");
        if (index_showDestinationAfterPrev != -1 && !cursor.isNull(index_showDestinationAfterPrev)) {
            model.setShowDestinationAfterPrev(cursor.getBoolean(index_showDestinationAfterPrev));
        } else {
            model.setShowDestinationAfterPrev(false);
        }
        // showDestination is a String column despite its flag-like name, so it is read as text and
        // may be null.
        model.setShowDestination(cursor.getStringOrDefault("showDestination"));
        int index_askDriverRating = cursor.getColumnIndex("askDriverRating");
        if (index_askDriverRating != -1 && !cursor.isNull(index_askDriverRating)) {
            model.setAskDriverRating(cursor.getBoolean(index_askDriverRating));
        } else {
            model.setAskDriverRating(false);
        }
        model.setEtaLabel(cursor.getStringOrDefault("etaLabel"));
        int index_showNotRate = cursor.getColumnIndex("showNotRate");
        if (index_showNotRate != -1 && !cursor.isNull(index_showNotRate)) {
            model.setShowNotRate(cursor.getBoolean(index_showNotRate));
        } else {
            model.setShowNotRate(false);
        }
        int index_showFinishPrice = cursor.getColumnIndex("showFinishPrice");
        if (index_showFinishPrice != -1 && !cursor.isNull(index_showFinishPrice)) {
            model.setShowFinishPrice(cursor.getBoolean(index_showFinishPrice));
        } else {
            model.setShowFinishPrice(false);
        }
        model.setNavigateOriginType(cursor.getStringOrDefault("navigateOriginType"));
        model.setNavigateDestType(cursor.getStringOrDefault("navigateDestType"));
        // Last column in the shared order, loaded with the same false-on-absence rule.
        int index_askOriginBeforeStart = cursor.getColumnIndex("askOriginBeforeStart");
        if (index_askOriginBeforeStart != -1 && !cursor.isNull(index_askOriginBeforeStart)) {
            model.setAskOriginBeforeStart(cursor.getBoolean(index_askOriginBeforeStart));
        } else {
            model.setAskOriginBeforeStart(false);
        }
    }

    /**
     * Runs a SELECT COUNT over Job, filtered by getPrimaryConditionClause, on the given wrapper.
     * The answer therefore depends only on qru: a model whose other fields differ from the stored
     * row still counts as existing.
     */
    @Override
    public final boolean exists(Job model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf().from(Job.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * Returns a group holding a single qru = value condition built from the model's current key.
     * exists relies on it, and so does any caller that locates a Job row by its key.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(Job model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(qru.eq(model.getQru()));
        return clause;
    }

    /**
     * The INSERT names 68 columns and has 68 placeholders. Placeholder n is filled at index n +
     * start by bindToInsertStatement, so this list, that method and ALL_COLUMN_PROPERTIES must
     * stay in the same order. There is no conflict clause, so inserting a qru that already exists
     * fails on the primary key instead of replacing the row.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Job`(`qru`,`type`,`qruMessage`,`title`,`client`,`paymentType`,`selectedPaymentType`,`observation`,`ccNumber`,`ccCode`,`ccCodeName`,`ccAtive`,`discountValue`,`discountPercent`,`status`,`lastMessage`,`userConfirmedLastMessage`,`askReStart`,`askPwdStart`,`reAndPwdStartValidated`,`askReFinish`,`askPwdFinish`,`minPrice`,`minPriceWithDiscount`,`costOnStart`,`price`,`paymentField1Price`,`paymentField2Price`,`paymentField3Price`,`discount`,`totalPrice`,`fixedPrice`,`signedTotalPrices`,`signedPriceSecCodes`,`signedPriceCreditCards`,`createdAt`,`passengerName`,`startedAt`,`finishedAt`,`rating`,`voucher`,`scanVoucher`,`recebaakiTransaction`,`paymentField1`,`paymentField2`,`paymentField3`,`flagTaximeterActive`,`taximeterVersion`,`showJobTaximeter`,`showPaymentOnJobOffer`,`askKmStart`,`askKmFinish`,`kmHasDecimals`,`kmStart2`,`kmFinish2`,`kmTotal`,`blockEditCost`,`pricePerKm`,`askForecast`,`showDestinationAfterPrev`,`showDestination`,`askDriverRating`,`etaLabel`,`showNotRate`,`showFinishPrice`,`navigateOriginType`,`navigateDestType`,`askOriginBeforeStart`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * The table is created only when it does not exist, so running this against an existing Job
     * table with fewer columns leaves that table unchanged. Strings map to TEXT, Doubles to REAL,
     * and the flags, rating, ccAtive and the dates to INTEGER. status and createdAt are NOT NULL
     * ON CONFLICT FAIL, and qru is the primary key.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `Job`(`qru` TEXT, `type` TEXT, `qruMessage` TEXT, `title` TEXT, `client` TEXT, `paymentType` TEXT, `selectedPaymentType` TEXT, `observation` TEXT, `ccNumber` TEXT, `ccCode` TEXT, `ccCodeName` TEXT, `ccAtive` INTEGER, `discountValue` REAL, `discountPercent` REAL, `status` TEXT NOT NULL ON CONFLICT FAIL, `lastMessage` TEXT, `userConfirmedLastMessage` INTEGER, `askReStart` INTEGER, `askPwdStart` INTEGER, `reAndPwdStartValidated` INTEGER, `askReFinish` INTEGER, `askPwdFinish` INTEGER, `minPrice` REAL, `minPriceWithDiscount` REAL, `costOnStart` REAL, `price` REAL, `paymentField1Price` REAL, `paymentField2Price` REAL, `paymentField3Price` REAL, `discount` REAL, `totalPrice` REAL, `fixedPrice` INTEGER, `signedTotalPrices` TEXT, `signedPriceSecCodes` TEXT, `signedPriceCreditCards` TEXT, `createdAt` INTEGER NOT NULL ON CONFLICT FAIL, `passengerName` TEXT, `startedAt` INTEGER, `finishedAt` INTEGER, `rating` INTEGER, `voucher` TEXT, `scanVoucher` INTEGER, `recebaakiTransaction` TEXT, `paymentField1` TEXT, `paymentField2` TEXT, `paymentField3` TEXT, `flagTaximeterActive` INTEGER, `taximeterVersion` TEXT, `showJobTaximeter` INTEGER, `showPaymentOnJobOffer` INTEGER, `askKmStart` INTEGER, `askKmFinish` INTEGER, `kmHasDecimals` INTEGER, `kmStart2` REAL, `kmFinish2` REAL, `kmTotal` REAL, `blockEditCost` INTEGER, `pricePerKm` REAL, `askForecast` INTEGER, `showDestinationAfterPrev` INTEGER, `showDestination` TEXT, `askDriverRating` INTEGER, `etaLabel` TEXT, `showNotRate` INTEGER, `showFinishPrice` INTEGER, `navigateOriginType` TEXT, `navigateDestType` TEXT, `askOriginBeforeStart` INTEGER, PRIMARY KEY(`qru`))";
    }

    /**
     * Its single placeholder is filled with the model's qru by bindToDeleteStatement.
     */
    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Job` WHERE `qru`=?";
    }

    /**
     * Returned with backticks, the same quoted form used in every SQL string in this adapter.
     */
    @Override
    public final String getTableName() {
        return "`Job`";
    }

    /**
     * Has 69 placeholders: 68 in the SET list in the shared column order, plus one in the WHERE
     * clause. bindToUpdateStatement fills them at positions 1 to 69, so this text and that method
     * must change together.
     */
    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Job` SET `qru`=?,`type`=?,`qruMessage`=?,`title`=?,`client`=?,`paymentType`=?,`selectedPaymentType`=?,`observation`=?,`ccNumber`=?,`ccCode`=?,`ccCodeName`=?,`ccAtive`=?,`discountValue`=?,`discountPercent`=?,`status`=?,`lastMessage`=?,`userConfirmedLastMessage`=?,`askReStart`=?,`askPwdStart`=?,`reAndPwdStartValidated`=?,`askReFinish`=?,`askPwdFinish`=?,`minPrice`=?,`minPriceWithDiscount`=?,`costOnStart`=?,`price`=?,`paymentField1Price`=?,`paymentField2Price`=?,`paymentField3Price`=?,`discount`=?,`totalPrice`=?,`fixedPrice`=?,`signedTotalPrices`=?,`signedPriceSecCodes`=?,`signedPriceCreditCards`=?,`createdAt`=?,`passengerName`=?,`startedAt`=?,`finishedAt`=?,`rating`=?,`voucher`=?,`scanVoucher`=?,`recebaakiTransaction`=?,`paymentField1`=?,`paymentField2`=?,`paymentField3`=?,`flagTaximeterActive`=?,`taximeterVersion`=?,`showJobTaximeter`=?,`showPaymentOnJobOffer`=?,`askKmStart`=?,`askKmFinish`=?,`kmHasDecimals`=?,`kmStart2`=?,`kmFinish2`=?,`kmTotal`=?,`blockEditCost`=?,`pricePerKm`=?,`askForecast`=?,`showDestinationAfterPrev`=?,`showDestination`=?,`askDriverRating`=?,`etaLabel`=?,`showNotRate`=?,`showFinishPrice`=?,`navigateOriginType`=?,`navigateDestType`=?,`askOriginBeforeStart`=? WHERE `qru`=?";
    }
}
