/*
 * Maps TaximeterSegment objects to and from the SQLite table `TaximeterSegment` as a DBFlow
 * ModelAdapter. The static Property constants are typed column references for building queries,
 * and getProperty turns a raw column name into one of them. The bind methods write a model's
 * fields into ContentValues or prepared statements, and loadFromCursor reads them back by column
 * name. The bind methods use a fixed column order, and that order must match the SQL strings
 * returned by the query methods. The id column is auto-increment: insert paths leave it out, and
 * AutoIncrementModelSaver hands the generated key back through updateAutoIncrement. Dates pass
 * through the DateConverter taken from the database holder at construction.
 */
package br.com.raldazo.taxifonedriver.taximeter.v2;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

public final class TaximeterSegment_Table extends ModelAdapter<TaximeterSegment> {
  /**
   * Primary Key;
   */
  public static final Property<Long> id = new Property<Long>(TaximeterSegment.class, "id");

  public static final Property<Long> sessionId = new Property<Long>(TaximeterSegment.class, "sessionId");

  /**
   * Stored as an INTEGER (Long) in the database but exposed as a Date. The converter getter runs
   * lazily and fetches the registered adapter through FlowManager, because the instance field
   * dateConverter does not exist when this static field is initialised.
   */
  public static final TypeConvertedProperty<Long, Date> serverDate = new TypeConvertedProperty<Long, Date>(TaximeterSegment.class, "serverDate", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      // The cast holds only when modelClass is TaximeterSegment, whose registered adapter is this
      // class.
      TaximeterSegment_Table adapter = (TaximeterSegment_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.dateConverter;
    }
  });

  public static final Property<String> flag = new Property<String>(TaximeterSegment.class, "flag");

  public static final Property<String> provider = new Property<String>(TaximeterSegment.class, "provider");

  public static final Property<Long> time = new Property<Long>(TaximeterSegment.class, "time");

  public static final Property<Long> elapsedRealtimeNanos = new Property<Long>(TaximeterSegment.class, "elapsedRealtimeNanos");

  public static final Property<Double> latitude = new Property<Double>(TaximeterSegment.class, "latitude");

  public static final Property<Double> longitude = new Property<Double>(TaximeterSegment.class, "longitude");

  public static final Property<Double> altitude = new Property<Double>(TaximeterSegment.class, "altitude");

  public static final Property<Float> speed = new Property<Float>(TaximeterSegment.class, "speed");

  public static final Property<Float> bearing = new Property<Float>(TaximeterSegment.class, "bearing");

  public static final Property<Float> accuracy = new Property<Float>(TaximeterSegment.class, "accuracy");

  public static final Property<Float> distance = new Property<Float>(TaximeterSegment.class, "distance");

  public static final Property<Float> distanceTotal = new Property<Float>(TaximeterSegment.class, "distanceTotal");

  public static final Property<Float> distanceFlag1Total = new Property<Float>(TaximeterSegment.class, "distanceFlag1Total");

  public static final Property<Float> distanceFlag2Total = new Property<Float>(TaximeterSegment.class, "distanceFlag2Total");

  /**
   * Stored as INTEGER 1 or 0; the bind methods convert the boolean and loadFromCursor converts it
   * back.
   */
  public static final Property<Boolean> slowSpeed = new Property<Boolean>(TaximeterSegment.class, "slowSpeed");

  public static final Property<Double> price = new Property<Double>(TaximeterSegment.class, "price");

  public static final Property<Double> priceTotal = new Property<Double>(TaximeterSegment.class, "priceTotal");

  public static final Property<Long> stoppedTimeTotal = new Property<Long>(TaximeterSegment.class, "stoppedTimeTotal");

  /**
   * Order matches the column order of getCreationQuery and getCompiledStatementQuery, with id
   * first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, sessionId, serverDate, flag, provider, time, elapsedRealtimeNanos, latitude, longitude, altitude, speed, bearing, accuracy, distance, distanceTotal, distanceFlag1Total, distanceFlag2Total, slowSpeed, price, priceTotal, stoppedTimeTotal};

  private final DateConverter dateConverter;

  public TaximeterSegment_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder must register a DateConverter for Date. Any other converter type makes this cast
    // throw ClassCastException.
    dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<TaximeterSegment> getModelClass() {
    return TaximeterSegment.class;
  }

  @Override
  public final TaximeterSegment newInstance() {
    return new TaximeterSegment();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both "latitude" and "`latitude`" become
    // "`latitude`" and return the latitude property. The match is case-sensitive.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`sessionId`": {
        return sessionId;
      }
      case "`serverDate`": {
        return serverDate;
      }
      case "`flag`": {
        return flag;
      }
      case "`provider`": {
        return provider;
      }
      case "`time`": {
        return time;
      }
      case "`elapsedRealtimeNanos`": {
        return elapsedRealtimeNanos;
      }
      case "`latitude`": {
        return latitude;
      }
      case "`longitude`": {
        return longitude;
      }
      case "`altitude`": {
        return altitude;
      }
      case "`speed`": {
        return speed;
      }
      case "`bearing`": {
        return bearing;
      }
      case "`accuracy`": {
        return accuracy;
      }
      case "`distance`": {
        return distance;
      }
      case "`distanceTotal`": {
        return distanceTotal;
      }
      case "`distanceFlag1Total`": {
        return distanceFlag1Total;
      }
      case "`distanceFlag2Total`": {
        return distanceFlag2Total;
      }
      case "`slowSpeed`": {
        return slowSpeed;
      }
      case "`price`": {
        return price;
      }
      case "`priceTotal`": {
        return priceTotal;
      }
      case "`stoppedTimeTotal`": {
        return stoppedTimeTotal;
      }
      default: {
        // Reached for any name that is not one of the 21 columns above, including a name with
        // different letter case.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(TaximeterSegment model, Number id) {
    // Receives the row id produced by the insert. For example, a new row id of 42 sets the model
    // id to 42L.
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(TaximeterSegment model) {
    // Can be null for a model that has not been saved.
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<TaximeterSegment> createSingleModelSaver() {
    // This saver inserts through the id-less statement and then writes the generated key into the
    // model via updateAutoIncrement.
    return new AutoIncrementModelSaver<TaximeterSegment>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TaximeterSegment model) {
    // Leaves out `id` so that SQLite generates the key on insert.
    values.put("`sessionId`", model.getSessionId());
    // A null date is stored as SQL NULL instead of being passed to the converter.
    values.put("`serverDate`", model.getServerDate() != null ? dateConverter.getDBValue(model.getServerDate()) : null);
    values.put("`flag`", model.getFlag());
    values.put("`provider`", model.getProvider());
    values.put("`time`", model.getTime());
    values.put("`elapsedRealtimeNanos`", model.getElapsedRealtimeNanos());
    values.put("`latitude`", model.getLatitude());
    values.put("`longitude`", model.getLongitude());
    values.put("`altitude`", model.getAltitude());
    values.put("`speed`", model.getSpeed());
    values.put("`bearing`", model.getBearing());
    values.put("`accuracy`", model.getAccuracy());
    values.put("`distance`", model.getDistance());
    values.put("`distanceTotal`", model.getDistanceTotal());
    values.put("`distanceFlag1Total`", model.getDistanceFlag1Total());
    values.put("`distanceFlag2Total`", model.getDistanceFlag2Total());
    // The boolean is stored as an integer because the column is declared INTEGER.
    values.put("`slowSpeed`", model.isSlowSpeed() ? 1 : 0);
    values.put("`price`", model.getPrice());
    values.put("`priceTotal`", model.getPriceTotal());
    values.put("`stoppedTimeTotal`", model.getStoppedTimeTotal());
  }

  @Override
  public final void bindToContentValues(ContentValues values, TaximeterSegment model) {
    // Puts id first, then reuses the insert bindings for the other 20 columns.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TaximeterSegment model, int start) {
    // Indices are 1-based and shifted by start. With start 0 they fill the 20 placeholders of
    // getInsertStatementQuery. With start 1, as bindToStatement passes, sessionId lands on 2 after
    // id on 1. Only sessionId, serverDate, flag and provider can be bound as NULL; the remaining
    // fields are bound as primitives.
    statement.bindNumberOrNull(1 + start, model.getSessionId());
    statement.bindNumberOrNull(2 + start, model.getServerDate() != null ? dateConverter.getDBValue(model.getServerDate()) : null);
    statement.bindStringOrNull(3 + start, model.getFlag());
    statement.bindStringOrNull(4 + start, model.getProvider());
    statement.bindLong(5 + start, model.getTime());
    statement.bindLong(6 + start, model.getElapsedRealtimeNanos());
    statement.bindDouble(7 + start, model.getLatitude());
    statement.bindDouble(8 + start, model.getLongitude());
    statement.bindDouble(9 + start, model.getAltitude());
    // Float fields are widened to double because the columns are REAL.
    statement.bindDouble(10 + start, model.getSpeed());
    statement.bindDouble(11 + start, model.getBearing());
    statement.bindDouble(12 + start, model.getAccuracy());
    statement.bindDouble(13 + start, model.getDistance());
    statement.bindDouble(14 + start, model.getDistanceTotal());
    statement.bindDouble(15 + start, model.getDistanceFlag1Total());
    statement.bindDouble(16 + start, model.getDistanceFlag2Total());
    statement.bindLong(17 + start, model.isSlowSpeed() ? 1L : 0L);
    statement.bindDouble(18 + start, model.getPrice());
    statement.bindDouble(19 + start, model.getPriceTotal());
    statement.bindLong(20 + start, model.getStoppedTimeTotal());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, TaximeterSegment model) {
    // Binds id on placeholder 1, then the other columns on 2–21. This fills the 21 placeholders of
    // getCompiledStatementQuery.
    statement.bindNumberOrNull(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TaximeterSegment model) {
    // Placeholders 1–21 feed the SET list, id included, and 22 feeds WHERE `id`=?. Both take the
    // same id, so the row keeps its key while every other column is overwritten.
    statement.bindNumberOrNull(1, model.getId());
    statement.bindNumberOrNull(2, model.getSessionId());
    statement.bindNumberOrNull(3, model.getServerDate() != null ? dateConverter.getDBValue(model.getServerDate()) : null);
    statement.bindStringOrNull(4, model.getFlag());
    statement.bindStringOrNull(5, model.getProvider());
    statement.bindLong(6, model.getTime());
    statement.bindLong(7, model.getElapsedRealtimeNanos());
    statement.bindDouble(8, model.getLatitude());
    statement.bindDouble(9, model.getLongitude());
    statement.bindDouble(10, model.getAltitude());
    statement.bindDouble(11, model.getSpeed());
    statement.bindDouble(12, model.getBearing());
    statement.bindDouble(13, model.getAccuracy());
    statement.bindDouble(14, model.getDistance());
    statement.bindDouble(15, model.getDistanceTotal());
    statement.bindDouble(16, model.getDistanceFlag1Total());
    statement.bindDouble(17, model.getDistanceFlag2Total());
    statement.bindLong(18, model.isSlowSpeed() ? 1L : 0L);
    statement.bindDouble(19, model.getPrice());
    statement.bindDouble(20, model.getPriceTotal());
    statement.bindLong(21, model.getStoppedTimeTotal());
    statement.bindNumberOrNull(22, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TaximeterSegment model) {
    // Only the key is needed, for DELETE ... WHERE `id`=?.
    statement.bindNumberOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TaximeterSegment model) {
    // A null default leaves id and sessionId null when the column is absent from the cursor or
    // holds NULL, instead of turning them into 0.
    model.setId(cursor.getLongOrDefault("id", null));
    model.setSessionId(cursor.getLongOrDefault("sessionId", null));
    // The date is read by index because it needs conversion. getColumnIndex returns -1 when the
    // query did not select this column.
    int index_serverDate = cursor.getColumnIndex("serverDate");
    if(index_serverDate != -1 && !cursor.isNull(index_serverDate)) {
      model.setServerDate(dateConverter.getModelValue(cursor.getLong(index_serverDate)));
    } else {
      // Both branches assign, so a reused model never keeps a stale date from an earlier row.
      model.setServerDate(dateConverter.getModelValue(null));
    }
    model.setFlag(cursor.getStringOrDefault("flag"));
    model.setProvider(cursor.getStringOrDefault("provider"));
    model.setTime(cursor.getLongOrDefault("time"));
    model.setElapsedRealtimeNanos(cursor.getLongOrDefault("elapsedRealtimeNanos"));
    model.setLatitude(cursor.getDoubleOrDefault("latitude"));
    model.setLongitude(cursor.getDoubleOrDefault("longitude"));
    model.setAltitude(cursor.getDoubleOrDefault("altitude"));
    model.setSpeed(cursor.getFloatOrDefault("speed"));
    model.setBearing(cursor.getFloatOrDefault("bearing"));
    model.setAccuracy(cursor.getFloatOrDefault("accuracy"));
    model.setDistance(cursor.getFloatOrDefault("distance"));
    model.setDistanceTotal(cursor.getFloatOrDefault("distanceTotal"));
    model.setDistanceFlag1Total(cursor.getFloatOrDefault("distanceFlag1Total"));
    model.setDistanceFlag2Total(cursor.getFloatOrDefault("distanceFlag2Total"));
    // A missing column or a NULL value loads as false.
    int index_slowSpeed = cursor.getColumnIndex("slowSpeed");
    if(index_slowSpeed != -1 && !cursor.isNull(index_slowSpeed)) {
      model.setSlowSpeed(cursor.getBoolean(index_slowSpeed));
    } else {
      model.setSlowSpeed(false);
    }
    model.setPrice(cursor.getDoubleOrDefault("price"));
    model.setPriceTotal(cursor.getDoubleOrDefault("priceTotal"));
    model.setStoppedTimeTotal(cursor.getLongOrDefault("stoppedTimeTotal"));
  }

  @Override
  public final boolean exists(TaximeterSegment model, DatabaseWrapper wrapper) {
    // An id of zero or below returns false without touching the database. Otherwise the result
    // comes from a COUNT query on the primary-key clause.
    return ((model.getId() != null && model.getId() > 0) || model.getId() == null) && SQLite.selectCountOf()
    .from(TaximeterSegment.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TaximeterSegment model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key is the single id column, so the clause has one equality term.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This statement includes `id` and has 21 placeholders, bound by bindToStatement.
    return "INSERT INTO `TaximeterSegment`(`id`,`sessionId`,`serverDate`,`flag`,`provider`,`time`,`elapsedRealtimeNanos`,`latitude`,`longitude`,`altitude`,`speed`,`bearing`,`accuracy`,`distance`,`distanceTotal`,`distanceFlag1Total`,`distanceFlag2Total`,`slowSpeed`,`price`,`priceTotal`,`stoppedTimeTotal`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Dates and booleans are stored as INTEGER, and Float and Double fields as REAL. AUTOINCREMENT
    // prevents ids of deleted rows from being reused.
    return "CREATE TABLE IF NOT EXISTS `TaximeterSegment`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sessionId` INTEGER, `serverDate` INTEGER, `flag` TEXT, `provider` TEXT, `time` INTEGER, `elapsedRealtimeNanos` INTEGER, `latitude` REAL, `longitude` REAL, `altitude` REAL, `speed` REAL, `bearing` REAL, `accuracy` REAL, `distance` REAL, `distanceTotal` REAL, `distanceFlag1Total` REAL, `distanceFlag2Total` REAL, `slowSpeed` INTEGER, `price` REAL, `priceTotal` REAL, `stoppedTimeTotal` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Has 20 placeholders without `id`, bound by bindToInsertStatement with start 0.
    return "INSERT INTO `TaximeterSegment`(`sessionId`,`serverDate`,`flag`,`provider`,`time`,`elapsedRealtimeNanos`,`latitude`,`longitude`,`altitude`,`speed`,`bearing`,`accuracy`,`distance`,`distanceTotal`,`distanceFlag1Total`,`distanceFlag2Total`,`slowSpeed`,`price`,`priceTotal`,`stoppedTimeTotal`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has 22 placeholders: 21 SET values plus the WHERE key, bound by bindToUpdateStatement.
    return "UPDATE `TaximeterSegment` SET `id`=?,`sessionId`=?,`serverDate`=?,`flag`=?,`provider`=?,`time`=?,`elapsedRealtimeNanos`=?,`latitude`=?,`longitude`=?,`altitude`=?,`speed`=?,`bearing`=?,`accuracy`=?,`distance`=?,`distanceTotal`=?,`distanceFlag1Total`=?,`distanceFlag2Total`=?,`slowSpeed`=?,`price`=?,`priceTotal`=?,`stoppedTimeTotal`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TaximeterSegment` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    // Returned backtick-quoted, matching the name used in the SQL strings above.
    return "`TaximeterSegment`";
  }
}
