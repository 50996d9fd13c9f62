/*
 * Draws a draggable regulator on a canvas layer: either a Classic bar with a centre stick or a
 * triangular arrow, placed along a vertical or horizontal rail by valueProp between minValue and
 * maxValue. valueProp can be bound two-way to an outside property or to a Viewport's value, and
 * listeners on it and on the drawing properties refresh the layer. installEvents attaches dragging
 * and click handling to a given surface. The orientation and fixedSize properties fix the pane's
 * size across the rail.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.ChartUpdateTask;
import com.selrorix.ui.DragValueControl;
import com.selrorix.ui.LayeredPane;
import com.selrorix.ui.ParameterModel;
import com.selrorix.ui.SharedProperty;
import com.selrorix.ui.ViewUtils;
import com.selrorix.ui.Viewport;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Orientation;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;

/**
 * Регулятор-ползунок на линии (вертикальной или горизонтальной).
 */
public final class LineRegulator extends LayeredPane {

    /**
     * минимальное значение
     */
    public final SharedProperty minValue = new SharedProperty(0.0);
    /**
     * максимальное значение
     */
    public final SharedProperty maxValue = new SharedProperty(1.0);
    /**
     * стиль регулятора
     */
    public SharedProperty styleLR = new SharedProperty(ESFXLineRegulator.ESFXLineRegulatorStyle.ArrowToLeftOrTop);
    /**
     * размер полосы=ползунка
     */
    public SharedProperty moveableSize = new SharedProperty(18.0);
    /**
     * размер не ползунка
     */
    public SharedProperty fixedSize = new SharedProperty(25.0);
    /**
     * отображать сквозную линию
     */
    public SharedProperty showLineWay = new SharedProperty(true);
    /**
     * лестница занимает весь outline пэйн или только рисуется по середине?
     */
    public SharedProperty lineWayIsFitToHW = new SharedProperty(false);
    /**
     * цвет полосы и треугольника
     */
    public SharedProperty primaryColor = new SharedProperty(Color.BLACK);
    /**
     * для стиля Classic - цвет стика
     */
    public SharedProperty secondaryColor = new SharedProperty(Color.rgb(50, 50, 50));
    /**
     * цвет рельса 
     */
    public SharedProperty railColor = new SharedProperty(Color.rgb(50, 50, 50));
    /**
     * Значение регулятора. При привязке берется значение окна просмотра
     */
    final Property valueProp = new SharedProperty(0.5f);
    /**
     * Canvas layer created in the no-argument constructor; the value, orientation and rebinding
     * paths all call refresh on it, so it must be assigned before any of them run.
     */
    ChartUpdateTask layer;
    
    /**
     * ориентация
     */
    private ObjectProperty orientationProp;
    /**
     * Property last bound by rebindHrefTo; only that method assigns it, so it stays null until the
     * first call.
     */
    Property boundProperty = null;

    public void setStyleLR(ESFXLineRegulator.ESFXLineRegulatorStyle v) {
        styleLR.set(v);
    }

    public void installEvents(final Pane surface, final ParameterModel model) {

        // The horizontal and vertical flags are evaluated once here from the current orientation,
        // so a later orientation change does not alter an existing control.
        DragValueControl t = new DragValueControl(surface, getOrientation() == Orientation.HORIZONTAL, valueProp, getOrientation() == Orientation.VERTICAL, model);
        t.valueSink = new PanelRefreshListener(this);

        surface.setOnMouseClicked( new DoubleClickSelectHandler2(this, model));

    }

    public void setPrimaryColor(Paint v) {
        primaryColor.set(v);
    }
    public Double getMoveableSize() {
        Double r = (Double)moveableSize.get();
        return r;
    }

    public Paint getRailColor() {
        Paint r = (Paint)railColor.get();
        return r;
    }


    public ESFXLineRegulator.ESFXLineRegulatorStyle getStyleLR() {
        ESFXLineRegulator.ESFXLineRegulatorStyle r = (ESFXLineRegulator.ESFXLineRegulatorStyle)styleLR.get();
        return r;
    }

    public Boolean getLineWayIsFitToHW() {
        Boolean r =(Boolean)lineWayIsFitToHW.get();
        return r;
    }

    public Paint getSecondaryColor() {
        Paint r = (Paint)secondaryColor.get();
        return r;
    }

    /**
     * Нарисовать
     */
    public void paintComponent(GraphicsContext c, double width, double height) {

        c.clearRect(0, 0, width, height);

        //диапазон значений
        final double range = (Double) maxValue.get() - (Double) minValue.get();

        if ((Boolean) (showLineWay.get())) {
            // Fit mode paints the whole pane in the rail colour; otherwise a 1 px line runs
            // through the centre along the orientation.
            if ((Boolean) lineWayIsFitToHW.get()) {
                c.setFill((Paint)railColor.get());
                c.fillRect(0, 0, width, height);
            } else {
                c.setLineWidth(1);
                c.setStroke((Paint) (railColor.get()));
                if (getOrientation() == Orientation.VERTICAL) {
                    //вертикальная сквозная линия
                    c.strokeLine(
                        width / 2, 0, width / 2, height);
                } else {
                //горизонтальная сквозная линия 
                    c.strokeLine(0, height / 2, width, height / 2);
                }
            }
        } 

        if (styleLR.get() == ESFXLineRegulator.ESFXLineRegulatorStyle.Classic) {


            if (getOrientation() == Orientation.VERTICAL) {
                final double thisWidth = width;
                // Travel is the height minus the thumb size, so the thumb stays inside the pane.
                // Example: height 118, thumb 18, range 0 to 1 and value 0.5 give height2 100 and y
                // 50, a thumb spanning y 50 to 68, and the stick at y 59.
                final double height2 = height - (Double) moveableSize.get(); //высота минус ползунок 
                // valueProp must hold a Float here, since the cast unboxes it. The minimum value
                // puts the thumb at the bottom and the maximum at the top.
                final double y = height2 * (((float) valueProp.getValue()) - (Double) minValue.get()) / range;

                //HREF рисование ползунка
                c.setFill((Paint) (primaryColor.get()));
                c.fillRect(0, height2 - y, thisWidth, (Double) moveableSize.get()); //ползунок

                //стик
                c.setStroke((Paint) this.secondaryColor.get());
                c.setLineWidth(2);
                //стик всегда по геометрическому центру ползунка
                c.strokeLine(
                        3,
                        height2 - y + ((Double) moveableSize.get()) / 2,
                        thisWidth - 3,
                        height2 - y + ((Double) moveableSize.get()) / 2);
            } else {
                final double thisHeight = height;
                final double width2 = width - (Double) moveableSize.get(); //ширина минус ползунок 
                // Horizontally the offset grows from the left, so the minimum value puts the thumb
                // at x 0 and the maximum at width minus the thumb size.
                final double x = width2 * (((float) valueProp.getValue()) - (Double) minValue.get()) / range;

                //HREF рисование ползунка
                c.setFill((Paint) primaryColor.get());
                c.fillRect(x, 0, (Double) moveableSize.get(), thisHeight); //ползунок

                //стик
                c.setStroke((Paint) this.secondaryColor.get());
                c.setLineWidth(2);
                //стик всегда по геометрическому центру ползунка
                c.strokeLine(
                        x
                        + ((Double) moveableSize.get()) / 2,
                        3,
                        x
                        + ((Double) moveableSize.get()) / 2,
                        thisHeight - 3);
            }
        } else {
            //треугольник + сквозная линия
            if (getOrientation() == Orientation.VERTICAL) {
                // Arrow styles use the full height, not height minus the thumb: height 100 and
                // value 0.5 in range 0 to 1 put the tip line at y 50, and the minimum lands on the
                // bottom edge.
                final double hPosition = height - (((float) valueProp.getValue()) - (Double) minValue.get()) * height / range;


                c.setFill((Paint) primaryColor.get());
                if (styleLR.get() == ESFXLineRegulator.ESFXLineRegulatorStyle.ArrowToLeftOrTop) {
                    // Tip at x 0 and base along the right edge, spanning moveableSize vertically,
                    // so the arrow points left.
                    c.fillPolygon(new double[]{0, width, width}, new double[]{hPosition, hPosition + (Double) moveableSize.get() / 2, hPosition - (Double) moveableSize.get() / 2}, 3);
                }
                if (styleLR.get() == ESFXLineRegulator.ESFXLineRegulatorStyle.ArrowToRightOrBottom) {
                    // Base along the left edge and tip at the right edge, so the arrow points
                    // right.
                    c.fillPolygon(new double[]{0, 0, width}, new double[]{hPosition + (Double) moveableSize.get() / 2, hPosition - (Double) moveableSize.get() / 2, hPosition}, 3);
                }
            } else {
                final double wPosition = width * (((float) valueProp.getValue()) - (Double) minValue.get()) / range;

                c.setFill((Paint) primaryColor.get());
                if (styleLR.get() == ESFXLineRegulator.ESFXLineRegulatorStyle.ArrowToLeftOrTop) {
                    // Tip at y 0 and base on the bottom edge, moveableSize wide, so the arrow
                    // points up.
                    c.fillPolygon(new double[]{wPosition - ((Double) moveableSize.get()) / 2, wPosition, wPosition + (Double) moveableSize.get() / 2}, new double[]{height, 0, height}, 3);
                }
                if (styleLR.get() == ESFXLineRegulator.ESFXLineRegulatorStyle.ArrowToRightOrBottom) {
                    // Base along the top and tip on the bottom edge, so the arrow points down.
                    c.fillPolygon(new double[]{wPosition - (Double) moveableSize.get() / 2, wPosition, wPosition + (Double) moveableSize.get() / 2}, new double[]{0, height, 0}, 3);
                }
            }
        }
    }

    /**
     * Calls this() first so the layer exists, then binds valueProp two-way to syncPulse before
     * setting the bounds and style. RefreshListener also refreshes the layer on syncPulse changes.
     */
    private LineRegulator(SharedProperty syncPulse, double minLevel, double maxLevel, ESFXLineRegulator.ESFXLineRegulatorStyle style) {

        this();
        valueProp.bindBidirectional(syncPulse);
        minValue.set(minLevel);
        maxValue.set(maxLevel);
        this.styleLR.set(style);

        valueProp.addListener(new ValueChangeListener(this, syncPulse));
        syncPulse.addListener(new RefreshListener(this, true));
        //height/width listener
        ViewUtils.bindInvalidation((InvalidationListener) observable -> {
            // A vertical regulator gets its width fixed to fixedSize and a free height, and a
            // horizontal one the reverse; -1 is Region.USE_COMPUTED_SIZE.
            if (getOrientation() == Orientation.VERTICAL) {
                setMinWidth(((Number) fixedSize.get()).doubleValue());
                setMaxWidth(((Number) fixedSize.get()).doubleValue());
                setMinHeight(-1);
                setMaxHeight(-1);
            } else {
                setMinWidth(-1);
                setMaxWidth(-1);
                setMinHeight(((Number) fixedSize.get()).doubleValue());
                setMaxHeight(((Number) fixedSize.get()).doubleValue());
            }
            layer.refresh();
        }, new Observable[]{orientationProperty(), fixedSize});

    }

    /**
     * Registers the style listener and builds the layer with ComponentPainter and the listed
     * properties. Only after that does it add RegulatorChangeListener, which calls refresh on that
     * layer.
     */
    public LineRegulator() {

        //style listener
        styleLR.addListener(new ArrowStyleListener(this, true));


        this.layer = createLayer(
                new ComponentPainter(this),
                minValue,
                maxValue,
                moveableSize, showLineWay, lineWayIsFitToHW,
                primaryColor, secondaryColor, railColor,
                styleLR);

        valueProp.addListener(new RegulatorChangeListener(this));
    }


    public void setMoveableSize(Double v) {
        moveableSize.set(v);
    }

    public Paint getPrimaryColor() {
        Paint r = (Paint) primaryColor.get();
        return r;
    }

    public void setLineWayIsFitToHW(Boolean v) {
        lineWayIsFitToHW.set(v);
    }

    public Float getValue() {
        // The cast to Float means any other boxed type in valueProp throws ClassCastException.
        return (Float)valueProp.getValue();
    }

    public final Orientation getOrientation() {
        // An untouched regulator reports VERTICAL without creating the property; this is the same
        // value orientationProperty() starts with.
        return orientationProp == null ? Orientation.VERTICAL : (Orientation) orientationProp.get();
    }


    public void setShowLineWay(Boolean v) {
        showLineWay.set(v);
    }

    /**
     * Перепривязать к другому окну просмотра
     */
    public void rebindHrefTo(Viewport viewport) {
        //отсоединить старый
        if (boundProperty != null) {
            // Only a property bound by an earlier call of this method is unbound here.
            valueProp.unbindBidirectional(boundProperty);
        }
        //присоединить новый
        boundProperty = viewport.valueProperty();
        valueProp.bindBidirectional(viewport.valueProperty());
        //перерисовать
        layer.refresh();
    }

    /**
     * Создает прокрутку
     */
    public LineRegulator(Viewport syncPulse, Orientation orientation, ESFXLineRegulator.ESFXLineRegulatorStyle style) {
        // The model's min and max are narrowed to float and then widened back to double for the
        // private constructor. The orientation is set only after that constructor has registered
        // its listeners.
        this(syncPulse.valueProperty(),
                syncPulse.getModel().minProperty.get().floatValue(),
                syncPulse.getModel().maxProperty.get().floatValue(),
                style);
        setOrientation(orientation);

    }

    public void setRailColor(Paint v) {
        railColor.set(v);
    }

    public void setSecondaryColor(Paint v) {
        secondaryColor.set(v);
    }

    public Number getFixedSize() {
        Number r = (Number) fixedSize.get();
        return r;
    }

    public void setFixedSize(Number v) {
        fixedSize.set(v);
    }

    public Boolean getShowLineWay() {
        Boolean r = (Boolean) (showLineWay.get());
        return r;
    }

    public final void setOrientation(Orientation value) {
        orientationProperty().set(value);
    }

    public final ObjectProperty orientationProperty() {
        if (orientationProp == null) {
            // Created lazily with VERTICAL, so getOrientation and this property agree before any
            // explicit setOrientation.
            orientationProp = new SimpleObjectProperty(Orientation.VERTICAL);
        }
        return orientationProp;
    }

    public void setValue(Float newValue) {
        valueProp.setValue(newValue);
    }


}
