// Stand-in for Google Play services' GoogleMap: keeps the markers, lines, camera (target and zoom),
// map type, my-location switch and listeners the app sets, and shows them plainly in its own view:
// a background, the lines, the markers as dots with their titles, placed by a Web Mercator
// projection around the camera target (256 dp world at zoom 0). No tiles, no animation.
// A run reaches the listeners through that view: a long press on it gives the map long-click
// listener the LatLng under the finger (touch events, or view.performLongClick(x, y)); pressing on
// a draggable marker and moving the finger drags it (drag start on the first move, drag on each
// move, drag end on release, the marker following the finger).
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the map plainly and does not check that calls come on the main thread, which the real map
 * does, throwing otherwise. A marker drag starts on the first finger move after pressing on it,
 * whereas the real map needs a long press on the marker first.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    final MapaView vista;
    private final List<Marker> marcadores = new ArrayList<>();
    private final List<PolylineOptions> linhas = new ArrayList<>();
    private LatLng alvo = new LatLng(0, 0);
    private float zoom = 2f;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private OnMapLongClickListener ouvinteCliqueLongo;
    private OnMarkerDragListener ouvinteArrasto;

    GoogleMap(Context context) {
        vista = new MapaView(context, this);
    }

    public int getMapType() {
        return mapType;
    }

    /**
     * Every map type is drawn alike, with the same flat background, whereas the real map changes
     * its tiles with the type.
     */
    public void setMapType(int type) {
        mapType = type;
        vista.invalidate();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * Only the flag is kept: no location dot or button appears and no permission is checked,
     * whereas the real map throws a SecurityException when location permission is missing.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        ouvinteCliqueLongo = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        ouvinteArrasto = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        marcadores.add(marker);
        vista.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        linhas.add(options);
        vista.invalidate();
        return new Polyline(options);
    }

    /** Removes every marker and line. */
    public void clear() {
        marcadores.clear();
        linhas.clear();
        vista.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        alvo = update.alvo;
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        vista.invalidate();
    }

    /** Moves the camera at once, as moveCamera does. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    private double larguraMundo() {
        return 256 * vista.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    private static double mundoX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mundoY(double latitude) {
        double seno = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + seno) / (1 - seno)) / (4 * Math.PI);
    }

    private float[] paraTela(LatLng p) {
        double largura = larguraMundo();
        return new float[]{
            (float) (vista.getWidth() / 2.0 + (mundoX(p.longitude) - mundoX(alvo.longitude)) * largura),
            (float) (vista.getHeight() / 2.0 + (mundoY(p.latitude) - mundoY(alvo.latitude)) * largura)};
    }

    private LatLng daTela(float x, float y) {
        double largura = larguraMundo();
        double mx = mundoX(alvo.longitude) + (x - vista.getWidth() / 2.0) / largura;
        double my = mundoY(alvo.latitude) + (y - vista.getHeight() / 2.0) / largura;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my)))), mx * 360 - 180);
    }

    /** The plain map view: draws the map's content and turns touches into its listeners' calls. */
    static final class MapaView extends View {
        private final GoogleMap mapa;
        private final Paint pincel = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float dp;
        private Marker candidato;
        private boolean arrastando;

        MapaView(Context context, GoogleMap mapa) {
            super(context);
            this.mapa = mapa;
            dp = getResources().getDisplayMetrics().density;
            setLongClickable(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xffe8e4da);
            pincel.setStyle(Paint.Style.STROKE);
            pincel.setStrokeCap(Paint.Cap.ROUND);
            pincel.setStrokeJoin(Paint.Join.ROUND);
            for (PolylineOptions linha : mapa.linhas) {
                Path caminho = new Path();
                for (LatLng ponto : linha.getPoints()) {
                    float[] t = mapa.paraTela(ponto);
                    if (caminho.isEmpty()) {
                        caminho.moveTo(t[0], t[1]);
                    } else {
                        caminho.lineTo(t[0], t[1]);
                    }
                }
                pincel.setColor(linha.getColor());
                pincel.setStrokeWidth(linha.getWidth());
                canvas.drawPath(caminho, pincel);
            }
            pincel.setTextSize(12 * dp);
            for (Marker marker : mapa.marcadores) {
                float[] t = mapa.paraTela(marker.getPosition());
                pincel.setStyle(Paint.Style.FILL);
                pincel.setColor(marker.getCor());
                canvas.drawCircle(t[0], t[1], 8 * dp, pincel);
                pincel.setStyle(Paint.Style.STROKE);
                pincel.setStrokeWidth(2 * dp);
                pincel.setColor(Color.WHITE);
                canvas.drawCircle(t[0], t[1], 8 * dp, pincel);
                if (marker.getTitle() != null) {
                    pincel.setStyle(Paint.Style.FILL);
                    pincel.setColor(Color.DKGRAY);
                    canvas.drawText(marker.getTitle(), t[0] + 12 * dp, t[1] + 4 * dp, pincel);
                }
            }
        }

        @Override
        public boolean performLongClick(float x, float y) {
            if (mapa.ouvinteCliqueLongo == null) {
                return false;
            }
            mapa.ouvinteCliqueLongo.onMapLongClick(mapa.daTela(x, y));
            return true;
        }

        @Override
        public boolean onTouchEvent(MotionEvent evento) {
            int acao = evento.getActionMasked();
            if (acao == MotionEvent.ACTION_DOWN) {
                candidato = marcadorArrastavelEm(evento.getX(), evento.getY());
                arrastando = false;
            }
            if (candidato == null) {
                return super.onTouchEvent(evento);
            }
            OnMarkerDragListener ouvinte = mapa.ouvinteArrasto;
            if (acao == MotionEvent.ACTION_MOVE) {
                if (!arrastando) {
                    arrastando = true;
                    if (ouvinte != null) {
                        ouvinte.onMarkerDragStart(candidato);
                    }
                }
                candidato.setPosition(mapa.daTela(evento.getX(), evento.getY()));
                invalidate();
                if (ouvinte != null) {
                    ouvinte.onMarkerDrag(candidato);
                }
            } else if (acao == MotionEvent.ACTION_UP || acao == MotionEvent.ACTION_CANCEL) {
                Marker marker = candidato;
                candidato = null;
                if (arrastando && ouvinte != null) {
                    ouvinte.onMarkerDragEnd(marker);
                }
            }
            return true;
        }

        /** The top-most draggable marker within 24 dp of the point, or null. */
        private Marker marcadorArrastavelEm(float x, float y) {
            for (int i = mapa.marcadores.size() - 1; i >= 0; i--) {
                Marker marker = mapa.marcadores.get(i);
                float[] t = mapa.paraTela(marker.getPosition());
                if (marker.isDraggable() && Math.hypot(t[0] - x, t[1] - y) <= 24 * dp) {
                    return marker;
                }
            }
            return null;
        }
    }
}
