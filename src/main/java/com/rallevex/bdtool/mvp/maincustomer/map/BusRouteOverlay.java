/*
 * Draws a transit route from an AMap route search on an AMap map. drawRoute walks the BusPath's
 * steps in order. For each step it first draws a connector to the next step wherever one leg's end
 * differs from the next leg's start, then draws the step's own walk, bus, railway or taxi legs and
 * their markers. Walk legs and most connectors are dotted in the walk color. Bus lines, taxi lines
 * and bus-to-bus connectors are solid in the bus color, and railway legs use the railway color.
 * lastPoint carries the end of the latest walk across steps, and start and end markers are added
 * after every step is drawn.
 */
package com.rallevex.bdtool.mvp.maincustomer.map;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RailwayStationItem;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.amap.api.services.route.TaxiItem;
import com.amap.api.services.route.WalkStep;
import com.rallevex.bdtool.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示公交路线的overlay
 */

public class BusRouteOverlay extends RouteOverlay {
    /**
     * The route to draw, set once in the constructor.
     */
    private BusPath busPath;
    /**
     * The last point of the most recently drawn walk step. It is null until a walk leg is drawn
     * and is only ever overwritten, so it may come from an earlier step.
     */
    private LatLng lastPoint;

    /**
     * Converts start and end to LatLng and stores them, along with the map, in fields inherited
     * from RouteOverlay. Nothing is drawn until drawRoute is called.
     */
    public BusRouteOverlay(Context mContext, AMap amap, BusPath path,
                           LatLonPoint start, LatLonPoint end) {
        super(mContext);
        this.busPath = path;
        this.startPoint = Utils.toLatLng(start);
        this.endPoint = Utils.toLatLng(end);
        this.aMap = amap;
    }

    private void drawDottedLine(LatLonPoint start, LatLonPoint end) {
        drawDottedSegment(Utils.toLatLng(start), Utils.toLatLng(end));
    }


    /**
     * A dotted two-point line in the walk color at route width. It is used for the dotted
     * connectors and for the final hop to endPoint.
     */
    private void drawDottedSegment(LatLng segmentStart, LatLng segmentEnd) {
        addPolyLine(new PolylineOptions()
                .add(segmentStart, segmentEnd).width(this.getRouteWidth())
                .color(this.getWalkColor()).setDottedLine(true));
    }

    private void drawDottedPolyline(List<LatLng> points) {
        addPolyLine(new PolylineOptions()
                .addAll(points)
                .color(this.getWalkColor())
                .width(this.getRouteWidth())
                .setDottedLine(true));
    }

    private void addWalkStartMarker(LatLng position, String title, String snippet) {
        addStationMarker(new MarkerOptions()
                .position(position)
                .title(title)
                .snippet(snippet)
                .anchor(0.5f,
                        0.5f).visible(
                        nodeIconVisible)
                .icon(getWalkBitmapDescriptor()));
    }

    /**
     * Draws one walk leg in three parts: a marker at the first step's first point, titled with
     * that step's road and showing the leg's total distance; each step's polyline, dotted; and a
     * dotted bridge wherever one step ends away from the next step's start. Every step's polyline
     * must be non-empty, because both get(0) and get(size-1) are called on it.
     */
    private void drawWalkSteps(BusStep busStep) {
        RouteBusWalkItem walk = busStep.getWalk();
        List<WalkStep> walkSteps = walk.getSteps();

        for (int i = 0; i < walkSteps.size(); i++) {
            WalkStep step = walkSteps.get(i);

            // 添加起始步行段的标记
            if (i == 0) {
                LatLng start = Utils.toLatLng(step.getPolyline().get(0));
                String title = step.getRoad();
                String snippet = buildWalkDistanceText(walkSteps);
                addWalkStartMarker(start, title, snippet);
            }

            // 绘制步行段路线
            List<LatLng> stepPoints = Utils.toLatLngList(step.getPolyline());
            // Updated for every step, so after the loop it holds the leg's final point, which
            // drawRoute uses for its end-point fallback.
            lastPoint = stepPoints.get(stepPoints.size() - 1);
                drawDottedPolyline(stepPoints);

            // 如果不是最后一个步行段,添加连接虚线
            if (i < walkSteps.size() - 1) {
                LatLng currentEnd = stepPoints.get(stepPoints.size() - 1);
                LatLng nextStart = Utils.toLatLng(walkSteps.get(i + 1).getPolyline().get(0));
                // When the end of one step equals the start of the next, no bridge is drawn.
                if (!currentEnd.equals(nextStart)) {
                    drawDottedSegment(currentEnd, nextStart);
                }
            }
        }
    }

    // 添加连接两段公交线路的实线
    private void connectBusLines(BusStep currentStep, BusStep nextStep) {
        LatLonPoint currentEnd = getBusLineEndPoint(currentStep);
        LatLonPoint nextStart = getBusLineStartPoint(nextStep);
        LatLng currentEndLatLng = Utils.toLatLng(currentEnd);
        LatLng nextStartLatLng = Utils.toLatLng(nextStart);

        if (!currentEndLatLng.equals(nextStartLatLng)) {
            drawSolidLine(currentEndLatLng, nextStartLatLng);
        }
    }

    // 添加公交线路到地铁的虚线连接
    private void connectBusToRailway(BusStep currentStep, BusStep nextStep) {
        LatLonPoint currentEnd = getBusLineEndPoint(currentStep);
        LatLonPoint nextStart = nextStep.getRailway().getDeparturestop().getLocation();

        if (!currentEnd.equals(nextStart)) {
            drawDottedLine(currentEnd, nextStart);
        }
    }

    // 添加公交线路到步行的虚线连接
    private void connectBusToWalk(BusStep currentStep, BusStep nextStep) {
        LatLonPoint currentEnd = getBusLineEndPoint(currentStep);
        LatLonPoint nextStart = getWalkStartPoint(nextStep);

        if (!currentEnd.equals(nextStart)) {
            drawDottedLine(currentEnd, nextStart);
        }
    }

    // 添加间隔较远的公交线路之间的实线连接
    private void connectDistantBusLines(BusStep currentStep, BusStep nextStep) {
        LatLng currentEnd = Utils.toLatLng(getBusLineEndPoint(currentStep));
        LatLng nextStart = Utils.toLatLng(getBusLineStartPoint(nextStep));

        // 只有当两点间距离足够大时才添加实线
        if (nextStart.latitude - currentEnd.latitude > 0.0001 ||
                nextStart.longitude - currentEnd.longitude > 0.0001) {
            drawSolidLine(currentEnd, nextStart);
        }
    }

    /**
     * Draws a dotted link from one railway leg's arrival stop to the next railway leg's departure
     * stop.
     */
    private void connectRailwayTransfer(BusStep currentStep, BusStep nextStep) {
        LatLonPoint currentEnd = currentStep.getRailway().getArrivalstop().getLocation();
        LatLonPoint nextStart = nextStep.getRailway().getDeparturestop().getLocation();

        if (!currentEnd.equals(nextStart)) {
            drawDottedLine(currentEnd, nextStart);
        }
    }

    // 地铁到出租车的虚线连接
    private void connectRailwayToTaxi(BusStep currentStep, BusStep nextStep) {
        LatLonPoint currentEnd = currentStep.getRailway().getArrivalstop().getLocation();
        LatLonPoint nextStart = nextStep.getTaxi().getOrigin();

        if (!currentEnd.equals(nextStart)) {
            drawDottedLine(currentEnd, nextStart);
        }
    }

    // 地铁到步行的虚线连接
    private void connectRailwayToWalk(BusStep currentStep, BusStep nextStep) {
        LatLonPoint currentEnd = currentStep.getRailway().getArrivalstop().getLocation();
        LatLonPoint nextStart = getWalkStartPoint(nextStep);

        if (!currentEnd.equals(nextStart)) {
            drawDottedLine(currentEnd, nextStart);
        }
    }

    // 添加公交段步行到公交的虚线连接
    private void connectWalkToBus(BusStep busStep) {
        LatLonPoint currentEnd = getWalkEndPoint(busStep);
        LatLonPoint nextStart = getBusLineStartPoint(busStep);

        if (!currentEnd.equals(nextStart)) {
            drawDottedLine(currentEnd, nextStart);
        }
    }

    /**
     * Produces text of the form (A-->B) 经过N站, where N is getPassStationNum plus one; for example,
     * 3 passed stations gives 4.
     */
    private String buildBusLineSnippet(RouteBusLineItem busLine) {
        return "(" + busLine.getDepartureBusStation().getBusStationName() +
                "-->" + busLine.getArrivalBusStation().getBusStationName() +
                ") 经过" + (busLine.getPassStationNum() + 1) + "站";
    }

    // 获取公交线段的起点
    private LatLonPoint getBusLineStartPoint(BusStep busStep) {
        // Needs a non-empty polyline. An empty one throws, and drawRoute's catch then stops all
        // further drawing.
        return busStep.getBusLine().getPolyline().get(0);
    }

    // 获取步行线段的起点
    private LatLonPoint getWalkStartPoint(BusStep walkStep) {
        // The first point of the first walk step. Callers check that the walk has steps, but an
        // empty first polyline would still throw.
        return walkStep.getWalk().getSteps().get(0).getPolyline().get(0);
    }

    // 获取公交线段的终点
    private LatLonPoint getBusLineEndPoint(BusStep busStep) {
        // The last polyline point; it throws on an empty list, just as the start lookup does.
        List<LatLonPoint> points = busStep.getBusLine().getPolyline();
        return points.get(points.size() - 1);
    }

    // 获取步行线段的终点
    private LatLonPoint getWalkEndPoint(BusStep busStep) {
        // The last point of the last walk step; both the step list and that step's polyline must
        // be non-empty.
        List<WalkStep> steps = busStep.getWalk().getSteps();
        List<LatLonPoint> points = steps.get(steps.size() - 1).getPolyline();
        return points.get(points.size() - 1);
    }

    // 构建步行距离文本
    private String buildWalkDistanceText(List<WalkStep> steps) {
        // Sums the step distances as a float, so the text always shows a decimal; for example,
        // steps of 120 and 80 give 步行200.0米.
        float distance = 0;
        for (WalkStep step : steps) {
            distance += step.getDistance();
        }
        return "步行" + distance + "米";
    }

    private void drawBusLine(RouteBusLineItem busLine) {
        List<LatLonPoint> lineShapes = busLine.getPolyline();
        drawBusPolyline(lineShapes);
    }

    private void drawBusPolyline(List<LatLonPoint> lineShapes) {
        // An empty shape list draws nothing.
        if (lineShapes.size() < 1) {
            return;
        }
        List<LatLng> points = Utils.toLatLngList(lineShapes);

        addPolyLine(new PolylineOptions()
                .width(getRouteWidth())
                .color(getBusColor())
                .addAll(points));

    }

    private void addBusLineMarker(RouteBusLineItem busLine) {
        LatLng markerPosition = Utils.toLatLng(busLine.getDepartureBusStation().getLatLonPoint());
        String title = busLine.getBusLineName();
        String snippet = buildBusLineSnippet(busLine);

        addStationMarker(new MarkerOptions()
                .position(markerPosition)
                .title(title)
                .snippet(snippet)
                .anchor(0.5f, 0.5f)
                .visible(nodeIconVisible)
                .icon(getBusBitmapDescriptor()));
    }

    private void addRailwayMarkers(RouteRailwayItem railway) {
        // 添加起点标记
        LatLng departurePos = Utils.toLatLng(railway.getDeparturestop().getLocation());
        String departureTitle = railway.getDeparturestop().getName() + "上车";
        String name = railway.getName();

        addStationMarker(new MarkerOptions()
                .position(departurePos)
                .title(departureTitle)
                .snippet(name)
                .anchor(0.5f, 0.5f)
                .visible(nodeIconVisible)
                .icon(getBusBitmapDescriptor()));

        LatLng arrivalPos = Utils.toLatLng(railway.getArrivalstop().getLocation());
        String arrivalTitle = railway.getArrivalstop().getName() + "下车";
        String arrivalSnippet = railway.getName();

        addStationMarker(new MarkerOptions()
                .position(arrivalPos)
                .title(arrivalTitle)
                .snippet(arrivalSnippet)
                .anchor(0.5f, 0.5f)
                .visible(nodeIconVisible)
                .icon(getBusBitmapDescriptor()));

    }

    private void drawRailwayPolyline(List<LatLng> points) {
        addPolyLine(new PolylineOptions()
                .addAll(points)
                .color(getRailwayColor())
                .width(getRouteWidth()));
    }

    /**
     * Draws straight segments through the stations in order: departure, each via stop, then
     * arrival. With two via stops the polyline has four points. getViastops must not return null,
     * because addAll would throw.
     */
    private void drawRailwayRoute(RouteRailwayItem railway) {
        List<LatLng> points = new ArrayList<>();
        List<RailwayStationItem> stops = new ArrayList<>();
        stops.add(railway.getDeparturestop());
        stops.addAll(railway.getViastops());
        stops.add(railway.getArrivalstop());

        for (int i = 0; i < stops.size(); i++) {
            points.add(Utils.toLatLng(stops.get(i).getLocation()));
        }
        drawRailwayPolyline(points);
    }

    private void addTaxiMarker(TaxiItem taxi) {
        // 添加起点标记
        LatLng position = Utils.toLatLng(taxi.getOrigin());
        String title = taxi.getmSname() + "打车";

        addStationMarker(new MarkerOptions()
                .position(position)
                .title(title)
                .snippet("到终点")
                .anchor(0.5f, 0.5f)
                .visible(nodeIconVisible)
                .icon(getTaxiBitmapDescriptor()));

    }

    /**
     * A straight two-point line from the taxi's origin to its destination, in the bus color.
     */
    private void drawTaxiLine(TaxiItem taxi) {
        addPolyLine(new PolylineOptions()
                .width(getRouteWidth())
                .color(getBusColor())
                .add(Utils.toLatLng(taxi.getOrigin()))
                .add(Utils.toLatLng(taxi.getDestination())));

    }

    /**
     * The second width call replaces width(3), so the line is drawn at route width.
     */
    public void drawSolidLine(LatLng start, LatLng end) {
        addPolyLine(new PolylineOptions()
                .add(start, end)
                .width(3)
                .color(getBusColor())
                .width(getRouteWidth()));
    }

    /**
     * Each pass first draws the connectors between step i and step i+1, which the last step skips,
     * and then draws step i's own legs. One step may hold several of walk, bus line, railway and
     * taxi, and each part present is drawn.
     */
    public void drawRoute() {

        try {
            List<BusStep> busSteps = busPath.getSteps();
            for (int i = 0; i < busSteps.size(); i++) {
                BusStep step = busSteps.get(i);

                // 处理所有类型之间的连接
                if (i < busSteps.size() - 1) {
                    BusStep nextStep = busSteps.get(i + 1);

                    // A step holding both a walk and a bus line is walk-then-ride, so this dotted
                    // link runs inside the step, from the walk's end to the bus line's start.
                    if (step.getWalk() != null && step.getWalk().getSteps().size() > 0 && step.getBusLine() != null) {
                        connectWalkToBus(step);
                    }

                    if (step.getBusLine() != null && nextStep.getWalk() != null) {
                        if (nextStep.getWalk().getSteps().size()>0) {
                            connectBusToWalk(step, nextStep);
                        }
                    }

                    // A bus-to-bus transfer is drawn only when the next step has no walk. The same
                    // condition also triggers connectDistantBusLines below.
                    if (step.getBusLine() != null && nextStep.getWalk() == null && nextStep.getBusLine() != null) {
                        connectBusLines(step, nextStep);
                    }


                    if (step.getBusLine() != null && nextStep.getWalk() == null && nextStep.getBusLine() != null) {
                        connectDistantBusLines(step, nextStep);
                    }

                    if (step.getBusLine() != null && nextStep.getRailway() != null) {
                        connectBusToRailway(step, nextStep);
                    }
                    // Pairs not handled in this block get no connector, for example any pair where
                    // the current step has only a walk or a taxi.
                    if (nextStep.getWalk() != null && nextStep.getWalk().getSteps().size() > 0) {
                        if (step.getRailway() != null) {
                            connectRailwayToWalk(step, nextStep);
                        }
                    }

                    if (nextStep.getRailway() != null && step.getRailway() != null) {
                            connectRailwayTransfer(step, nextStep);
                    }
                    if (step.getRailway() != null && nextStep.getTaxi() != null) {
                        connectRailwayToTaxi(step, nextStep);
                    }
                }

                // 根据不同类型绘制对应的路线
                if (step.getWalk() != null && step.getWalk().getSteps().size() > 0) {
                    drawWalkSteps(step);
                }else {  // 没有公交、地铁和出租车时，从最后的步行点用虚线连到终点
                    if (step.getBusLine() == null && step.getRailway() == null&& step.getTaxi() == null && lastPoint != null){
                        drawDottedSegment(lastPoint, endPoint);
                    }
                }

                if (step.getBusLine() != null) {
                    RouteBusLineItem busLine = step.getBusLine();
                    drawBusLine(busLine);
                    addBusLineMarker(busLine);
                    // This hop to endPoint starts at the bus line's last polyline point.
                    if (i == busSteps.size() - 1) { // 最后一段公交，连接到终点
                        drawDottedSegment(Utils.toLatLng(getBusLineEndPoint(step)), endPoint);
                    }
                }

                if (step.getRailway() != null) {
                    drawRailwayRoute(step.getRailway());
                    addRailwayMarkers(step.getRailway());
                    if (i == busSteps.size() - 1) { // 地铁是最后一段
                        // The hop to endPoint starts at the arrival stop, not at the last drawn
                        // point.
                        drawDottedSegment(Utils.toLatLng(step.getRailway().getArrivalstop().getLocation()), endPoint);
                    }
                }

                // Taxi legs get a line and a marker but no closing hop to endPoint.
                if (step.getTaxi() != null) {
                    drawTaxiLine(step.getTaxi());
                    addTaxiMarker(step.getTaxi());
                }
            }

            addStartAndEndMarker();
        } catch (Throwable e) {
            // Any Throwable ends drawing at the failing step. Lines and markers already added stay
            // on the map, and the start and end markers are not added.
            e.printStackTrace();
        }
    }

}
