/*
 * Shows where a call's driver and the call location are, with the road route between them and the
 * driver's details on a card. The call record either arrives ready in the launching intent or is
 * fetched from the server using the call number of a notification, and both paths lead to
 * iniciaAtualizacaoLocalizacao. The location callback stores a single device fix in ultimaLocation
 * and then hands the record to carregaTela, which branches on whether the driver's coordinates
 * exist. exibeLocalizacao places both markers and chains into exibeTrajeto, whose JSON response is
 * parsed off the main thread by ParserTask before the route polyline is drawn. map,
 * atendimentoChamadaType and ultimaLocation are shared state, and all three must be set before
 * exibeLocalizacao runs.
 */
package com.zendetro.android.redmovelagente.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.Location
import android.os.AsyncTask
import android.os.Bundle
import android.os.Looper
import android.util.Base64
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.zendetro.android.redmovelagente.R
import com.zendetro.android.redmovelagente.databinding.ActivityAtendimentoBinding
import com.zendetro.android.redmovelagente.infra.BaseActivity
import com.zendetro.android.redmovelagente.infra.DirectionsParser
import com.zendetro.android.redmovelagente.infra.ProgressDialog
import com.zendetro.android.redmovelagente.prefs
import com.zendetro.android.redmovelagente.rest.RedMovelRest
import com.zendetro.android.redmovelagente.type.AtendimentoChamadaType
import com.zendetro.android.redmovelagente.type.CnhType
import com.zendetro.android.redmovelagente.type.MapaType
import com.zendetro.android.redmovelagente.type.NotificacaoMovelType
import com.zendetro.android.redmovelagente.utils.CrashHandlerUtils
import com.zendetro.android.redmovelagente.utils.PermissionUtils
import com.zendetro.android.redmovelagente.utils.RetrofitUtils
import com.zendetro.android.redmovelagente.adapter.CallBackAdapter
import com.zendetro.android.redmovelagente.adapter.CallBackAdapterDialog

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

/**
 * Acts as its own map-ready listener and as the connection listener of the GoogleApiClient it
 * builds, so map setup, the record lookup and the location request all start from onCreate and
 * finish in callbacks on this object.
 */
class AtendimentoActivity : BaseActivity(), OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {
    private lateinit var binding: ActivityAtendimentoBinding
    private lateinit var mapFragment: SupportMapFragment
    lateinit var map: GoogleMap
    private var mGoogleApiClient: GoogleApiClient? = null
    private var locationRequest: LocationRequest? = null
    var locationCallback: LocationCallback? = null
    lateinit var pDialog: Dialog
    /**
     * False means the card is open with its guideline at 45% of the layout; true means it is
     * pushed down to 99%. Each FAB tap flips it.
     */
    private var cardRecolhido = false
    /**
     * Holds the serializable "notificacao" extra, which is read only when no ready record was
     * passed.
     */
    private var notificacaoMovelType: Any? = null
    /**
     * Kept as Any? and cast to AtendimentoChamadaType at each use; it is filled from the intent or
     * from the consultaAtendimento response.
     */
    var atendimentoChamadaType: Any? = null
    var chamadaType: Any? = null
    /**
     * Set by the first location result and read with !! in exibeLocalizacao, so the map can only
     * be drawn after a fix arrives.
     */
    var ultimaLocation: Location? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            binding = ActivityAtendimentoBinding.inflate(layoutInflater)
            setContentView(binding.root)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // If the intent has no extras, the !! throws and the catch below reports it through
            // dialogErro.
            notificacaoMovelType = intent.extras!!.getSerializable("notificacao")
            atendimentoChamadaType = intent.extras!!.getSerializable("objetoAtendimento")
            mapFragment =
                supportFragmentManager.findFragmentById(R.id.mapAtendimento) as SupportMapFragment
            mapFragment.getMapAsync(this)
            mGoogleApiClient = GoogleApiClient.Builder(applicationContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build()
            // A ready record takes priority over the notification. If neither extra is present,
            // nothing is loaded and the screen stays empty.
            if (atendimentoChamadaType != null) {
                this.iniciaAtualizacaoLocalizacao()
            } else if (notificacaoMovelType != null) {
                // The notification must carry a call number, because the !! throws on null before
                // any request is made.
                consultaAtendimento((notificacaoMovelType as NotificacaoMovelType).nroIntChamadaGeral!!)
            }


            // Swaps the card between its open and collapsed positions by cloning the current
            // constraints, moving only the guideline and swapping the FAB arrow icon.
            binding.fabAtendimentoAbreRecolheCard.setOnClickListener {
                val set = ConstraintSet()
                val set1 = ConstraintSet()

                if (cardRecolhido) {
                    set1.clone(binding.layAtendimento)
                    set1.setGuidelinePercent(R.id.glAtendimentoCard, 0.450f)
                    binding.fabAtendimentoAbreRecolheCard.setImageDrawable(getDrawable(R.drawable.ic_baseline_expand_more_24px))
                    set1.applyTo(binding.layAtendimento)
                    cardRecolhido = false
                } else {
                    set.clone(binding.layAtendimento)
                    set.setGuidelinePercent(R.id.glAtendimentoCard, 0.99f)
                    binding.fabAtendimentoAbreRecolheCard.setImageDrawable(getDrawable(R.drawable.ic_baseline_expand_less_24px))
                    set.applyTo(binding.layAtendimento)
                    cardRecolhido = true
                }
                val recolhe = ChangeBounds()
                recolhe.interpolator = AccelerateInterpolator(2f)
                recolhe.duration = 1000
                TransitionManager.beginDelayedTransition(
                    binding.layAtendimento, recolhe
                )
            }
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            onBackPressed()
        }
        // After home, onBackPressed has already finished this activity, but the item is still
        // passed to the superclass.
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Back always goes to MainActivity, with CLEAR_TOP removing any screens above it, and never to
     * whichever screen opened this one.
     */
    override fun onBackPressed() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) //remove as telas acima da MainActivity na stack
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Fetches the call record asynchronously. Only a successful response stores it and starts the
     * location step.
     */
    private fun consultaAtendimento(nroChamada: Long) {
        try {
            val retrofit = RetrofitUtils.getRetrofitInstance()
            val call: Call<AtendimentoChamadaType>? =
                retrofit?.create(RedMovelRest::class.java)?.consultaAtendimento(nroChamada)
            call?.enqueue(

                object : CallBackAdapterDialog<AtendimentoChamadaType>(this@AtendimentoActivity) {
                    override fun onResponse(
                        call: Call<AtendimentoChamadaType>,
                        response: Response<AtendimentoChamadaType>
                    ) {
                        super.onResponse(call, response)
                        // On an unsuccessful response atendimentoChamadaType stays null and no
                        // location request is made.
                        if (response.isSuccessful) {
                            atendimentoChamadaType = response.body()
                            iniciaAtualizacaoLocalizacao()
                        }
                    }
                }
            )

        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    /**
     * Builds a high-accuracy request whose normal and fastest intervals come from prefs. Because
     * the callback removes itself after its first result, the intervals mostly set how soon that
     * first fix can arrive.
     */
    fun iniciaAtualizacaoLocalizacao() {
        try {
            locationRequest = LocationRequest.create()
            locationRequest!!.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            locationRequest!!.interval = prefs.intervaloGPS
            locationRequest!!.fastestInterval = prefs.intervaloRapidoGPS
            val builder =
                LocationSettingsRequest.Builder().addLocationRequest(locationRequest!!)
            val settingsRequest = builder.build()
            val settingsClient = LocationServices.getSettingsClient(this)
            // The settings check's result is not consulted here, and listenerLocalizacao starts
            // requesting updates right away.
            settingsClient.checkLocationSettings(settingsRequest)
            listenerLocalizacao()
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    fun listenerLocalizacao() {
        try {
            // A new progress dialog is created on every call and later hidden by the callback.
            pDialog = ProgressDialog.progressDialog(this, "Buscando a Localização")
            // Works as a one-shot fix: the first result is stored, updates are removed and the
            // screen is loaded.
            locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    ultimaLocation = locationResult.lastLocation
                    LocationServices.getFusedLocationProviderClient(baseContext)
                        .removeLocationUpdates(locationCallback)
                    pDialog.hide()
                    // A null record at this point sends the user back to MainActivity instead of
                    // drawing anything.
                    if (atendimentoChamadaType != null) {
                        carregaTela(atendimentoChamadaType as AtendimentoChamadaType)
                    } else {
                        val intent =
                            Intent(this@AtendimentoActivity, MainActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) //remove as telas acima da MainActivity na stack
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        finish()
                    }
                }
            }

            // The dialog is shown before updates are requested, so it stays visible until the
            // first fix, or indefinitely if none arrives.
            pDialog.show()
            // Passing Looper.myLooper() from the main thread delivers results on the UI thread,
            // where the callback touches views.
            LocationServices.getFusedLocationProviderClient(baseContext)
                .requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper())

        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        try {
            map = googleMap
            // The map type is set only when validate returns true. The map reference itself is
            // stored either way.
            if (PermissionUtils.validate(
                    this,
                    1,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                map.mapType = GoogleMap.MAP_TYPE_NORMAL
            }
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    private fun carregaTela(atendimento: AtendimentoChamadaType) {
        try {
            // Without both driver coordinates there is nothing to draw, so the map is hidden, the
            // card toggle is removed and the arrival and distance fields read "Indisponível".
            if (atendimento.nroLatitudeGuincho == null || atendimento.nroLongitudeGuincho == null) {
                Toast.makeText(this, "Chamada atendida pelo sistema RED", Toast.LENGTH_SHORT).show()
                binding.layAtendimentoMapFragment.visibility = View.INVISIBLE
                binding.fabAtendimentoAbreRecolheCard.hide()
                binding.tvAtendimentoLocalizacaoIndisponivel.visibility = View.VISIBLE
                binding.tvAtendimentoChegadaAprox.text = "Indisponível"
                binding.tvAtendimentoDistanciaAprox.text = "Indisponível"
            } else {
                exibeLocalizacao()
            }
            // The driver details and photo are filled in both branches, whether or not a map is
            // shown.
            binding.tvAtendimentoCredenciado.text = atendimento.crdAcionado
            binding.tvAtendimentoPlacaGuincho.text = atendimento.placaGuincho
            binding.tvAtendimentoMotorista.text = atendimento.nomeMotorista
            carregaImagemCnhMotorista()
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    private fun carregaImagemCnhMotorista() {
        try {
            val retrofit = RetrofitUtils.getRetrofitInstance()
            val call: Call<CnhType>? =
                retrofit?.create(RedMovelRest::class.java)?.consultaFotoCnh((atendimentoChamadaType as AtendimentoChamadaType).txtRg!!)

            call?.enqueue(
                object : CallBackAdapter<CnhType>(this) {
                    override fun onResponse(
                        call: Call<CnhType>,
                        response: Response<CnhType>
                    ) {
                        super.onResponse(call, response)
                        if (response.isSuccessful) {
                            // A successful response is assumed to have a body. A null foto leaves
                            // the current image in place.
                            val cnh = response.body()!!
                            if (cnh.foto != null) {
                                // The photo arrives as Base64 text with no line breaks.
                                // BitmapFactory returns null for bytes it cannot decode, which
                                // leaves the ImageView empty.
                                val decodedString: ByteArray =
                                    Base64.decode(cnh.foto, Base64.NO_WRAP)
                                binding.ivAtendimentoFotoMotorista.setImageBitmap(
                                    BitmapFactory.decodeByteArray(
                                        decodedString,
                                        0,
                                        decodedString.size
                                    )
                                )
                            }
                        }
                    }
                }
            )

        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    private fun exibeLocalizacao() {
        try {
            val latLonGuincho: LatLng
            val atendimento = atendimentoChamadaType as AtendimentoChamadaType
            // Reached only from the else branch of carregaTela, so both driver coordinates are
            // known to be non-null here.
            latLonGuincho = LatLng(atendimento.nroLatitudeGuincho!!, atendimento.nroLongitudeGuincho!!)
            map.addMarker(
                MarkerOptions()
                    .position(latLonGuincho)
                    .title("Local do Motorista")
                    .icon(
                        BitmapDescriptorFactory.defaultMarker(
                            BitmapDescriptorFactory.HUE_GREEN
                        )
                    )
            )
            map.moveCamera(CameraUpdateFactory.newLatLng(latLonGuincho))
            // The device fix from listenerLocalizacao is used as the call's location.
            val atendimentoLatLon = LatLng(
                ultimaLocation!!.latitude,
                ultimaLocation!!.longitude
            )
            map.addMarker(
                MarkerOptions()
                    .position(atendimentoLatLon)
                    .title("Local da Chamada")
            )
            // The camera is moved to the driver and then to the call, and finally animated to zoom
            // 15 on the call, so the call location ends up centred.
            map.moveCamera(CameraUpdateFactory.newLatLng(atendimentoLatLon))
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(atendimentoLatLon, 15f)
            map.animateCamera(cameraUpdate)
            // Origin and destination are sent as "lat,lng" text, for example "-23.5,-46.6", with
            // the driver as origin and the call as destination.
            exibeTrajeto(
                "${latLonGuincho.latitude},${latLonGuincho.longitude}",
                "${atendimentoLatLon.latitude},${atendimentoLatLon.longitude}"
            )
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    private fun exibeTrajeto(inicio: String, destino: String) {
        try {
            // Traçando rota
            val retrofit = RetrofitUtils.getRetrofitInstance()
            val call: Call<MapaType>? =
                retrofit?.create(RedMovelRest::class.java)?.consultaTrajeto(inicio, destino)

            call?.enqueue(
                object : CallBackAdapter<MapaType>(this) {
                    override fun onResponse(call: Call<MapaType>, response: Response<MapaType>) {
                        super.onResponse(call, response)
                        if (response.isSuccessful) {
                            val parserTask: ParserTask = ParserTask()
                            val mapaType = response.body()!!
                            // conteudo holds a directions JSON string. The estimates come from
                            // routes[0].legs[0], so the response needs at least one route with one
                            // leg.
                            val jObject = JSONObject(mapaType.conteudo!!)
                            val jArray = jObject.getJSONArray("routes")
                            val leg =
                                (jArray.get(0) as JSONObject).getJSONArray("legs")
                            val time = (leg.get(0) as JSONObject).getJSONObject("duration")
                            val dist = (leg.get(0) as JSONObject).getJSONObject("distance")
                            binding.tvAtendimentoDistanciaAprox.text = dist["text"].toString()
                            // Translates only the hour words, ignoring case: "1 hour 5 mins"
                            // becomes "1 hora 5 mins" and "2 hours" becomes "2 horas". Minute
                            // words are left unchanged.
                            binding.tvAtendimentoChegadaAprox.text =
                                time["text"].toString().replace("hours", "horas", true)
                                    .replace("hour", "hora", true)
                            // The same JSON string is parsed again in the background task to
                            // extract the route points.
                            parserTask.execute(mapaType.conteudo)
                        }
                    }
                }
            )

        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    /**
     * Connects the client each time the screen becomes visible, and onStop disconnects it, so the
     * connection follows visibility.
     */
    override fun onStart() {
        super.onStart()
        mGoogleApiClient?.connect()
    }

    override fun onStop() {
        super.onStop()
        mGoogleApiClient?.disconnect()
    }

    /**
     * Stops location updates when paused. If this happens before the first fix, the callback never
     * runs and the screen is not loaded.
     */
    override fun onPause() {
        super.onPause()
        encerraAtualizacaoLocalizacao()
    }

    /**
     * Location here comes from the fused provider client, so a successful connection needs no
     * further step.
     */
    override fun onConnected(bundle: Bundle?) {}

    override fun onConnectionSuspended(i: Int) {
        Toast.makeText(this, "Conexão com API Interrompida", Toast.LENGTH_SHORT).show()
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        Toast.makeText(this, "Conexão com API Falhou", Toast.LENGTH_SHORT).show()
    }

    /**
     * Runs from onPause, so a null callback is possible and is skipped.
     */
    private fun encerraAtualizacaoLocalizacao() {
        // Before the lookup by call number answers, no callback has been registered yet.
        locationCallback?.let { LocationServices.getFusedLocationProviderClient(this)
            .removeLocationUpdates(it) }
    }

    /**
     * Turns the directions JSON into lists of lat/lng maps on a background thread, then draws the
     * route on the UI thread, where map can be used.
     */
    inner class ParserTask :
        AsyncTask<String?, Int?, MutableList<MutableList<HashMap<String, String>>>>() {
        override fun doInBackground(vararg jsonData: String?): MutableList<MutableList<HashMap<String, String>>> {
            return try {
                // Only the first argument is read. parserTask.execute passes exactly one string.
                val jObject = JSONObject(jsonData[0] as String)
                val parser = DirectionsParser()
                parser.parse(jObject)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any parse failure returns an empty list, so onPostExecute creates no options and
                // adds no line.
                ArrayList()
            }
        }

        override fun onPostExecute(result: MutableList<MutableList<HashMap<String, String>>>) {
            var points = ArrayList<LatLng>()
            var lineOptions: PolylineOptions? = null
            // Each path gets fresh points and options, so lineOptions holds only the last path
            // when the loop ends, and only that path is drawn.
            for (i in result.indices) {
                points = ArrayList()
                lineOptions = PolylineOptions()
                val path: List<HashMap<String, String>> = result[i]
                for (j in path.indices) {
                    val point = path[j]
                    // Each point must carry "lat" and "lng" entries holding decimal text.
                    val lat = java.lang.Double.parseDouble(point["lat"])
                    val lng = java.lang.Double.parseDouble(point["lng"])
                    points.add(LatLng(lat, lng))
                }
                lineOptions.addAll(points)
                lineOptions.width(16f)
                lineOptions.color(Color.BLUE)
            }
            // Null only when the result list was empty.
            if (lineOptions != null) {
                map.addPolyline(lineOptions)
            }
        }
    }
}
