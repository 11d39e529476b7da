/*
 * Turns a ride's GPS fixes into a running fare. startSession or resumeSession must run first,
 * since most methods read the session field. addSegment then filters each location and builds a
 * segment stamped with the system date and the tariff flag. It prices that segment against the
 * previous one, appends it to a bounded in-memory window, saves it, logs it and notifies the
 * listener. The session's status and finish-segment id steer pricing: only status "R" accepts
 * locations, and a set finish id freezes the totals.
 */
package br.com.raldazo.taxifonedriver.taximeter.v2;

import android.location.Location;

import br.com.raldazo.taxifonedriver.taximeter.TaximeterConfig;
import br.com.raldazo.taxifonedriver.taximeter.TaximeterJobData;
import br.com.raldazo.taxifonedriver.taximeter.TaximeterLogRepository;
import br.com.raldazo.taxifonedriver.taximeter.v1.TaximeterLog;
import br.com.raldazo.taxifonedriver.util.DateBuilder;
import br.com.raldazo.taxifonedriver.util.MathUtil;
import br.com.raldazo.taxifonedriver.util.SystemDate;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Taximeter {

    /**
     * Window size for lastSegments and the reload limit in resumeSession. Because
     * addToLastSegments evicts once the size reaches this value, the window holds at most 29
     * segments after each add.
     */
    public final static int MAX_SEGMENTS = 30;
    public final static int NANOS_TO_MILLIS_FACTOR = 1000 * 1000;
    private ConfigRepository configRepository;
    private TaximeterSessionRepository sessionRepository;
    private TaximeterSegmentRepository segmentRepository;
    private TaximeterConfig config;
    private TaximeterSession session;
    /**
     * Ordered oldest to newest. The last element is the previous point for pricing and carries the
     * running totals that the getters report.
     */
    private List<TaximeterSegment> lastSegments;
    private OnAddSegmentListener onAddSegmentListener;
    private SystemDate systemDate;
    private LocationFilter locationFilter;

    public Taximeter(ConfigRepository configRepository, TaximeterSessionRepository sessionRepository, TaximeterSegmentRepository segmentRepository, SystemDate systemDate, LocationFilter locationFilter) {
        this.configRepository = configRepository;
        this.sessionRepository = sessionRepository;
        this.segmentRepository = segmentRepository;
        this.systemDate = systemDate;
        this.locationFilter = locationFilter;
        lastSegments = new ArrayList<>();
    }

    /**
     * Builds the standard chain of a 30.0f accuracy filter and a 5000 ms elapsed-time filter. The
     * constructor also accepts null, and addSegment then uses every location as it comes.
     */
    public static Taximeter create(ConfigRepository configRepository, TaximeterSessionRepository sessionRepository, TaximeterSegmentRepository segmentRepository, SystemDate systemDate) {
        CompositeLocationFilter compositeLocationFilter = new CompositeLocationFilter(
            new AccuracyLocationFilter(30.0f),
            new TimeElapsedLocationFilter(5 * 1000) //a cada 5 segundos
        );

        return new Taximeter(configRepository, sessionRepository, segmentRepository, systemDate, compositeLocationFilter);
    }

    /**
     * Tariff values are copied from the config into the persisted session so that resumeSession
     * can rebuild the same config later. A resumed ride is then priced with the rates it started
     * with.
     */
    public void startSession(String rideId) {
        deleteOldSessionsAndSegments();

        // Clearing the window makes the first new location the opening segment, which is charged
        // costOnStart.
        lastSegments.clear();
        session = new TaximeterSession();
        session.setServerDate(systemDate.getDate());
        session.setRideId(rideId);
        session.setStatus("R");
        config = configRepository.get();
        session.setCostOnStart(config.getCostOnStart());
        session.setCostSlowSpeed(config.getCostSlowSpeed());
        session.setCostPerKmFlag1(config.getCostPerKmFlag1());
        session.setCostPerKmFlag2(config.getCostPerKmFlag2());
        session.setSlowSpeedKm(config.getSlowSpeedKm());
        session.setFlag1StartTime(config.getFlag1StartTime());
        session.setFlag1EndTime(config.getFlag1EndTime());
        session.setFlag1StartTimeSat(config.getFlag1StartTimeSat());
        session.setFlag1EndTimeSat(config.getFlag1EndTimeSat());
        sessionRepository.save(session);
        // The window is empty at this point, so the logged data carries no current flag.
        TaximeterLogRepository.addLog(TaximeterLog.start(toJobData()));
    }

    /**
     * Apaga sessões e segmentos criados antes do início do dia de 5 dias atrás.
     */
    private void deleteOldSessionsAndSegments() {
        Date date = new DateBuilder(systemDate.getDate()).firstMoment()
                .plusDays(-5)
                .build();
        sessionRepository.deleteAllByCreatedAtLessThan(date);
        segmentRepository.deleteAllByCreatedAtLessThan(date);
    }

    /**
     * If no session matches rideId, session becomes null, isStarted() turns false, and config
     * keeps its previous value.
     */
    public void resumeSession(String rideId) {
        session = sessionRepository.findByRideId(rideId);
        if (session != null) {
            config = new TaximeterConfig();
            config.setCostOnStart(session.getCostOnStart());
            config.setCostSlowSpeed(session.getCostSlowSpeed());
            config.setCostPerKmFlag1(session.getCostPerKmFlag1());
            config.setCostPerKmFlag2(session.getCostPerKmFlag2());
            config.setSlowSpeedKm(session.getSlowSpeedKm());
            config.setFlag1StartTime(session.getFlag1StartTime());
            config.setFlag1EndTime(session.getFlag1EndTime());
            config.setFlag1StartTimeSat(session.getFlag1StartTimeSat());
            config.setFlag1EndTimeSat(session.getFlag1EndTimeSat());
            List<TaximeterSegment> list = segmentRepository.findLastOnesBySessionId(session.getId(), MAX_SEGMENTS);
            // The repository returns newest first; reversed, the newest segment is appended last
            // and becomes the previous point for the next calculation.
            Collections.reverse(list);
            // Segments are only re-added to the window; nothing is recalculated or saved again.
            // With 30 results, the oldest is evicted on the last add, which leaves 29.
            for (TaximeterSegment segment : list)
                addToLastSegments(segment);

            TaximeterSegment lastSegment = getLastSegment();
            // Without reloaded segments, the resume log carries only the ride id and status, with
            // no flag.
            TaximeterJobData jobData = lastSegment != null ? segmentToJobData(lastSegment) : toJobData();
            TaximeterLogRepository.addLog(TaximeterLog.resume(jobData));
        }
    }

    /**
     * Replays the newest segment to the listener without creating a new one, for example after a
     * listener is attached.
     */
    public void fireLastSegment() {
        if (onAddSegmentListener != null) {
            TaximeterSegment lastSegment = getLastSegment();
            if (lastSegment != null)
                onAddSegmentListener.onAddSegment(lastSegment);
        }
    }

    /**
     * Define que a corrida está em finalização. O último segmento é registrado como segmento de finalização.
     */
    public void setFinalizing() {
        // With no segment yet nothing is stored, and getFinishSegment then falls back to the
        // newest segment.
        TaximeterSegment lastSegment = getLastSegment();
        if (lastSegment != null) {
            session.setFinishSegmentId(lastSegment.getId());
            sessionRepository.update(session);
        }
    }

    /**
     * Only the in-memory window is searched. Once 29 newer segments have evicted the finish
     * segment, this returns null instead of reading the repository.
     */
    public TaximeterSegment getFinishSegment() {
        if (session != null && session.getFinishSegmentId() != null)
            return Stream
                    .of(lastSegments)
                    .filter(value -> value.getId().equals(session.getFinishSegmentId()))
                    .findFirst().orElseGet(() -> null);
        else
            return getLastSegment();
    }

    /**
     * Cancela a finalização e limpa o segmento de finalização se a mesma foi iniciada.
     */
    public void cancelFinalization() {
        // Requires a started session. The update is persisted only when an id was actually set.
        if (session.getFinishSegmentId() != null) {
            session.setFinishSegmentId(null);
            sessionRepository.update(session);
        }
    }

    public void finishSession() {
        // Any status other than "R" makes addSegment drop further locations and makes toJobData
        // report "Encerrada". The session object is kept, so isStarted() still returns true.
        session.setStatus("F");
        sessionRepository.update(session);
        TaximeterSegment lastSegment = getLastSegment();
        if (lastSegment != null)
            TaximeterLogRepository.addLog(TaximeterLog.complete(segmentToJobData(lastSegment)));
    }

    /**
     * Adiciona um novo segmento a partir de uma nova localização.
     */
    public void addSegment(Location location) {
        // The order of steps matters. The filter may swallow the location, and the segment is
        // priced against the window before it is added to it. Only after that is it saved, logged
        // and announced.
        if (location == null)
            return;

        if (!"R".equals(session.getStatus()))
            return; //Somente quando a corrida está em andamento

        if (locationFilter != null) {
            location = locationFilter.filter(location);
            if (location == null)
                return;
        }

        // The flag is chosen from the current system date when the segment is created, so a ride
        // that crosses a flag boundary switches rate from that segment on.
        TaximeterSegment segment = new TaximeterSegment(session, location, systemDate.getDate(), getCurrentFlag());

        //Se estiver finalizando, os cálculos não são realizados
        calculateSegment(segment);
        // Added after calculateSegment because that method takes getLastSegment as the previous
        // point. Adding first would compare the segment with itself and measure zero distance.
        addToLastSegments(segment);

        //Realizar inserção após os cálculos
        segmentRepository.save(segment);

        //Registra a atualização no log dos jobs
        TaximeterLogRepository.addLog(TaximeterLog.update(location, segmentToJobData(segment)));

        if (onAddSegmentListener != null)
            onAddSegmentListener.onAddSegment(segment);
    }

    /**
     * Appends at the end and drops the oldest entry once the size reaches MAX_SEGMENTS.
     */
    private void addToLastSegments(TaximeterSegment segment) {
        lastSegments.add(segment);
        if (lastSegments.size() >= MAX_SEGMENTS)
            lastSegments.remove(0);
    }

    /**
     * Essa função retorna a bandeira relativa ao segmento. 1 para bandeira 1 e 2 para bandeira 2;
     */
    private String getCurrentFlag() {

        /*
         * Horário de Bandeira 1.
         * Lembrar que no Java o horário é de 0 à 23;
         * */

        int startBandeiraUmSatHour = 6;
        // The hours form a half-open range [start, end): with 6 and 20, 19:59 is flag "1" and
        // 20:00 is flag "2". The Saturday defaults 6 and 20 apply only when the session values are
        // null. The range does not wrap past midnight, so a start of 22 with an end of 6 matches
        // no hour and gives flag "2" all day.
        int endBandeiraUmSatHour = 20;
        int startBandeiraUmHour;
        int endBandeiraUmHour;

        int currentHour;   // Hora atual

        // Calendar.getInstance uses the default time zone, so the weekday and hour follow local
        // time for the system date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(systemDate.getDate());

        // Se for Domingo, então é bandeira 2.
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            return "2";
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) { // Se for sabado, o horário da bandeira 1 é diferente. vamos ver se a hora atual está dentro do horário da bandeira 1, se estiver ele retorna 1, se não, retorna 2
            if(session.getFlag1StartTimeSat() != null) startBandeiraUmSatHour = session.getFlag1StartTimeSat();
            if(session.getFlag1EndTimeSat() != null) endBandeiraUmSatHour = session.getFlag1EndTimeSat();

            // When both Saturday hours are 0, this block is skipped and the final return gives
            // flag "2" for the whole day.
            if (startBandeiraUmSatHour != 0 || endBandeiraUmSatHour != 0) {  // início e fim 0 indicam bandeira 2 o dia todo.

                currentHour = calendar.get(Calendar.HOUR_OF_DAY);

                // Verifica se a hora atual esta dentro do periodo da bandeira 1.
                if((currentHour >= startBandeiraUmSatHour)&&(currentHour < endBandeiraUmSatHour))
                    return "1";
                else
                    return "2";
            }
        } else {   //bandeira 1 de segunda a sexta
            // Weekday hours come straight from the session, with no defaults.
            startBandeiraUmHour = session.getFlag1StartTime();
            endBandeiraUmHour = session.getFlag1EndTime();

            currentHour = calendar.get(Calendar.HOUR_OF_DAY);

            // Verifica se a hora atual esta dentro do periodo da bandeira 1.
            if ((currentHour >= startBandeiraUmHour) && (currentHour < endBandeiraUmHour))
                return "1";
            else
                return "2";
        }
        // Reached only on Saturday when both hours are 0.
        return "2";
    }

    private void calculateSegment(TaximeterSegment segment) {
        TaximeterSegment lastSegment = getLastSegment();
        // The opening segment is charged costOnStart as both its price and its total. Its distance
        // and time totals stay at the segment's defaults.
        if (lastSegment == null) {
            segment.setPrice(session.getCostOnStart());
            segment.setPriceTotal(session.getCostOnStart());
            return;
        }

        //copiar os dados do último segmento
        segment.setStoppedTimeTotal(lastSegment.getStoppedTimeTotal());
        // Totals are copied before the finishing check below, so they carry over even when it
        // returns early. While finishing, each new segment repeats the last fare and distance.
        segment.setDistanceFlag1Total(lastSegment.getDistanceFlag1Total());
        segment.setDistanceFlag2Total(lastSegment.getDistanceFlag2Total());
        segment.setPriceTotal(lastSegment.getPriceTotal());
        segment.setDistanceTotal(lastSegment.getDistanceTotal());

        //Se estiver finalizando, os cálculos não são realizados
        if (session != null && session.getFinishSegmentId() != null)
            return;

        // Only latitude and longitude are set on these locations, so altitude and accuracy play no
        // part in the distance.
        Location location1 = createLocation(segment);  //get Latitude and longitude from lat and lng
        Location location2 = createLocation(lastSegment); //get Latitude and longitude from lat and lng
        float distanceInMeters = location1.distanceTo(location2);
        float distance = 0; // distância em km
        // houve movimentação
        if (distanceInMeters > 0) {
            distance = distanceInMeters / 1000;
        }
        // The segment distance is rounded on its own, while the total is rounded after adding the
        // unrounded km. For example, 1500 m gives 1.5 km, and a previous total of 2.0 becomes 3.5.
        float segmentDistance = roundDistance(distance);
        float distanceTotal = roundDistance(lastSegment.getDistanceTotal() + distance);
        segment.setDistance(segmentDistance);
        segment.setDistanceTotal(distanceTotal);

        //Velocidade menor que a velocidade lenta? Somar os preços da parada e calcular tempo
        if (segment.getSpeed() < session.getSlowSpeedKm()) {
            //Calcular o tempo
            long time = segment.getServerDate().getTime() - lastSegment.getServerDate().getTime();
            // Below the slow-speed threshold the charge is by time, with costSlowSpeed treated as
            // an hourly rate split per minute. For example, a rate of 30 over 60000 ms gives 30 /
            // 60 × 1 = 0.50. The distance still goes into distanceTotal but into neither flag
            // total. An interval of zero or less charges nothing and leaves slowSpeed unset.
            if (time > 0) {
                segment.setSlowSpeed(true);
                segment.setStoppedTimeTotal(segment.getStoppedTimeTotal() + time);

                //calcular o preço
                double price = roundCurrency((session.getCostSlowSpeed() / 60.0) * (time / 60000f));
                segment.setPrice(price);
                segment.setPriceTotal(roundCurrency(segment.getPriceTotal() + price));
            }
        } else { //realizar calculos de preço e distância
            double price;
            double kmFlag;
            // bandeira 1 tem preço diferente da bandeira 2

            if ("1".equals(segment.getFlag())) {
                // At or above the threshold the charge is by distance at the segment's flag rate,
                // using the unrounded km. For example, 1.5 km at 2.00 per km gives 3.00, and the
                // km are added to that flag's total only.
                kmFlag = session.getCostPerKmFlag1();
                segment.setDistanceFlag1Total(roundDistance(segment.getDistanceFlag1Total() + distance));
            } else {
                kmFlag = session.getCostPerKmFlag2();
                segment.setDistanceFlag2Total(roundDistance(segment.getDistanceFlag2Total() + distance));
            }
            price = roundCurrency(distance * kmFlag);

            segment.setPrice(price);
            //accumulate price
            segment.setPriceTotal(MathUtil.round(segment.getPriceTotal() + price, 2));
        }
    }

    private float roundDistance(float distance) {
        return MathUtil.round(distance, 2);
    }

    private double roundCurrency(double currency) {
        return MathUtil.round(currency, 2);
    }

    /**
     * Returns null before the first segment of a session.
     */
    public TaximeterSegment getLastSegment() {
        return lastSegments.isEmpty() ? null : lastSegments.get(lastSegments.size() - 1);
    }

    public String getLastFlag() {
        TaximeterSegment segment = getLastSegment();
        return segment != null ? segment.getFlag() : null;
    }

    private Location createLocation(TaximeterSegment segment) {
        Location loc = new Location("");
        loc.setLatitude(segment.getLatitude());
        loc.setLongitude(segment.getLongitude());
        return loc;
    }

    public TaximeterSession getSession() {
        return session;
    }

    public TaximeterConfig getConfig() {
        return config;
    }

    /**
     * A read-only view, so it reflects later additions and evictions, but callers cannot change
     * the window.
     */
    public List<TaximeterSegment> getLastSegments() {
        return Collections.unmodifiableList(lastSegments);
    }

    public void setOnAddSegmentListener(OnAddSegmentListener onAddSegmentListener) {
        this.onAddSegmentListener = onAddSegmentListener;
    }

    /**
     * Stays true after finishSession, because the session field is never cleared.
     */
    public boolean isStarted() {
        return session != null;
    }

    /**
     * Returns 0 before the first segment. Otherwise it returns the newest segment's accumulated
     * total, which covers the whole ride even after older segments are evicted.
     */
    public double getPriceTotal() {
        TaximeterSegment segment = getLastSegment();
        return segment == null ? 0 : segment.getPriceTotal();
    }

    public double getDistanceTotal() {
        TaximeterSegment segment = getLastSegment();
        return segment == null ? 0 : segment.getDistanceTotal();
    }

    /**
     * Needs a session. The flag is set only once a segment exists; "R" maps to "Em progresso", and
     * any other status maps to "Encerrada".
     */
    public TaximeterJobData toJobData() {
        TaximeterJobData taximeterJobData = new TaximeterJobData();
        taximeterJobData.setJobId(session.getRideId());
        taximeterJobData.setCurrentStatus(session.getStatus().equals("R") ? "Em progresso" : "Encerrada");
        String flag = getLastFlag();
        if (flag != null)
            taximeterJobData.setCurrentFlag(Integer.parseInt(flag));
        return taximeterJobData;
    }

    /**
     * Adds the given segment's speed and running totals to the session-level data. The flag still
     * comes from the newest segment in the window, not from the argument.
     */
    public TaximeterJobData segmentToJobData(TaximeterSegment segment) {
        TaximeterJobData taximeterJobData = toJobData();
        taximeterJobData.setCurrentSpeed(segment.getSpeed());
        taximeterJobData.setTotalDistance(segment.getDistanceTotal());
        taximeterJobData.setTotalDistanceFlag1(segment.getDistanceFlag1Total());
        taximeterJobData.setTotalDistanceFlag2(segment.getDistanceFlag2Total());
        taximeterJobData.setTotalStoppedTime(segment.getStoppedTimeTotal());
        taximeterJobData.setTotalCost(segment.getPriceTotal());
        return taximeterJobData;
    }

    /**
     * Called synchronously at the end of addSegment, after the segment is saved and logged, and
     * also by fireLastSegment.
     */
    @FunctionalInterface
    public interface OnAddSegmentListener {
        void onAddSegment(TaximeterSegment segment);
    }

}
