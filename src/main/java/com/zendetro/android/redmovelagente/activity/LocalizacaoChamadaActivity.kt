/*
 * Lets the user pick where a call (ItemChamadaType) took place on a Google map and turns that
 * point into an EnderecoType, which it hands on to DetalhesLocalizacaoActivity. A point can come
 * from a fused-location fix, a place chosen in the autocomplete fragment, a long press or a marker
 * drag. All four paths end in carregaDadosEnderecoPelaLatitude, which redraws the single marker
 * and calls enderecoPorGeolocalizacao to fill enderecoType and the address texts. When detalhes is
 * true, the screen only shows the address already stored on the call. The GoogleApiClient is
 * connected in onStart and disconnected in onStop, and its onConnected callback starts the first
 * location request or places the detalhes marker.
 */
package com.zendetro.android.redmovelagente.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.places.Place
import com.google.android.gms.location.places.Places
import com.google.android.gms.location.places.ui.PlaceAutocompleteFragment
import com.google.android.gms.location.places.ui.PlaceSelectionListener
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.zendetro.android.redmovelagente.R
import com.zendetro.android.redmovelagente.databinding.ActivityLocalizacaoChamadaBinding
import com.zendetro.android.redmovelagente.infra.BaseActivity
import com.zendetro.android.redmovelagente.infra.ProgressDialog
import com.zendetro.android.redmovelagente.prefs
import com.zendetro.android.redmovelagente.type.EnderecoType
import com.zendetro.android.redmovelagente.type.FotoLocalType
import com.zendetro.android.redmovelagente.type.ItemChamadaType
import com.zendetro.android.redmovelagente.utils.CrashHandlerUtils
import com.zendetro.android.redmovelagente.utils.PermissionUtils

import java.util.ArrayList
import java.util.Locale

class LocalizacaoChamadaActivity : BaseActivity(), PlaceSelectionListener, OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private val SHOWCASE_ID = "LocalizacaoChamadaShowcase"
    /**
     * Request code that onActivityResult uses to recognise the speech recognizer's answer.
     */
    private val MICROFONE_REQUEST = 701
    private lateinit var map: GoogleMap
    private lateinit var mapFragment: SupportMapFragment
    private var autoCompleteEndereco: PlaceAutocompleteFragment? = null
    /**
     * Last Geocoder answer, which holds at most one entry because enderecoPorGeolocalizacao asks
     * for a single result.
     */
    private var listaEnderecoMaps: List<Address>? = null
    /**
     * Replaced by a fresh EnderecoType on every geocode answer, including an empty one, where none
     * of its fields is set here.
     */
    private lateinit var enderecoType: EnderecoType
    /**
     * Last fix from the fused provider, stored by atualizaLocalizacao.
     */
    private var ultimaLocation: Location? = null
    private lateinit var binding: ActivityLocalizacaoChamadaBinding
    /**
     * Photos received through the intent; null when the extra is absent, and forwarded unchanged
     * to the details screen when present.
     */
    private var listaFotosLocalRemocao: ArrayList<FotoLocalType>? = null
    /**
     * Callback of the pending fused-location request, kept so encerraAtualizacaoLocalizacao can
     * remove it; null until the first request.
     */
    private var locationCallback: LocationCallback? = null
    lateinit var chamadaType: ItemChamadaType
    /**
     * Replaced each time a location search starts, and carregaLocalizacao dismisses whichever
     * dialog is current.
     */
    private lateinit var pDialog: Dialog
    private lateinit var mGoogleApiClient: GoogleApiClient
    private var carregouEndereco = false
    /**
     * Flag from the intent: when true, the stored address is shown and no editing input
     * (microphone, long press, drag, refresh button) is wired.
     */
    var detalhes = false

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            binding = ActivityLocalizacaoChamadaBinding.inflate(layoutInflater)
            setContentView(binding.root)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // The extras and objetoChamada are required; if either is missing, an exception is
            // thrown here and ends in the CrashHandlerUtils dialog.
            val extras = intent.extras!!
            chamadaType = extras.getSerializable("objetoChamada") as ItemChamadaType
            detalhes = extras.getBoolean("detalhes")
            listaFotosLocalRemocao =
                extras.getSerializable("listaFotosLocalRemocao") as ArrayList<FotoLocalType>?

            carregouEndereco = savedInstanceState?.getBoolean("endereco") ?: false

            // The map loads asynchronously, and map stays unset until onMapReady runs.
            mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
            mapFragment.getMapAsync(this)

            // Built with the location and Places geo data APIs. Connecting in onStart leads to
            // onConnected, which drives the first fix.
            mGoogleApiClient =
                GoogleApiClient.Builder(applicationContext).addConnectionCallbacks(this).addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API).addApi(Places.GEO_DATA_API).build()

            // The autocomplete is a platform fragment, so it is looked up through fragmentManager
            // rather than supportFragmentManager like the map.
            autoCompleteEndereco =
                fragmentManager.findFragmentById(R.id.enderecoAutoComplete) as PlaceAutocompleteFragment
            autoCompleteEndereco!!.setOnPlaceSelectedListener(this)

            if (!detalhes) {

                // The microphone icon is taken as child 2 of the fragment's LinearLayout, and
                // onConnected takes the EditText at child 1, so both depend on the fragment's
                // internal view order.
                val autocompleteView = (autoCompleteEndereco?.view) as LinearLayout
                val microfone = autocompleteView.getChildAt(2) as ImageView
                microfone.setImageDrawable(resources.getDrawable(R.drawable.ic_baseline_mic_24px))
                microfone.setOnClickListener {
                    // Asks for free-form speech in the device's default language; the answer
                    // returns to onActivityResult under MICROFONE_REQUEST.
                    val vozIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    vozIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    vozIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
                    // A null resolveActivity means no app can handle speech recognition, so a
                    // toast is shown instead of starting one.
                    if (vozIntent.resolveActivity(packageManager) != null) {
                        startActivityForResult(vozIntent, MICROFONE_REQUEST)
                    } else {
                        Toast.makeText(this, "Funcionalidade não suportada pelo dispositivo", Toast.LENGTH_SHORT).show()
                    }
                }

            } else {
                binding.cardAutoComplete.visibility = View.INVISIBLE
                binding.tvEnderecoGeo.visibility = View.VISIBLE
            }

            // Manual refresh: a labelled progress dialog is opened, then a new location request
            // replaces any pending one.
            binding.fabAtualizarGeolocalizacao.setOnClickListener {
                pDialog = ProgressDialog.progressDialog(this, "Localizando")
                pDialog.show()
                iniciaAtualizacaoLocalizacao()
            }

            // In detalhes mode the call already carries its address and is forwarded as it is;
            // otherwise the geocoded address overwrites chamadaType.endereco before launch.
            binding.btDetalhesLocalizacao.setOnClickListener {
                if (!detalhes) {
                    // enderecoType is lateinit and only set by enderecoPorGeolocalizacao. Until a
                    // geocode has answered, the details don't open.
                    if (!::enderecoType.isInitialized) {
                        Toast.makeText(this, "Coordenada não detectada", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    chamadaType.endereco = enderecoType
                }

                val intent = Intent(this, DetalhesLocalizacaoActivity::class.java)
                intent.putExtra("objetoChamada", chamadaType)
                if (listaFotosLocalRemocao != null) {
                    intent.putExtra("listaFotosLocalRemocao", listaFotosLocalRemocao)
                }
                intent.putExtra("detalhes", detalhes)
                startActivity(intent)
            }

            // In edit mode this dialog waits for the first fix, which onConnected requests and
            // carregaLocalizacao dismisses.
            if (!detalhes) {
                pDialog = ProgressDialog.progressDialog(this)
                pDialog.show()
            } else {
                binding.fabAtualizarGeolocalizacao.hide()
                // detalhes mode requires the call to carry an address; a null one throws and is
                // caught below.
                val item = chamadaType.endereco!!
                // Example: logradouro "Rua A", numero "10" and municipality "X" give "Rua A , 10
                // -  X", and a null numero gives "Rua A   -  X".
                val numero = if (item.numero != null) {
                    ", " + item.numero
                } else {
                    ""
                }
                binding.tvEnderecoGeo.text = item.logradouro + " " + numero + "  -  " + item.nomeMunicipio

                autoCompleteEndereco!!.setText(item.logradouro + " " + numero + "  -  " + item.nomeMunicipio)
            }

            // Runs executaPrimeiraUtilizacaoApp 900 ms later on the looper of the thread running
            // onCreate.
            Handler().postDelayed({
                executaPrimeiraUtilizacaoApp()
            }, 900)

        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    /**
     * A chosen place is zoomed to level 15 and then takes the same marker-and-geocode path as a
     * GPS fix.
     */
    override fun onPlaceSelected(place: Place) {
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(place.latLng, 15f)
        val latLng = place.latLng
        carregaDadosEnderecoPelaLatitude(latLng, cameraUpdate)
    }

    override fun onError(status: Status) {
        // Shows the failing Status as text.
        Toast.makeText(applicationContext, "" + status, Toast.LENGTH_LONG).show()
    }

    /**
     * High-accuracy request whose interval and fastest interval come from prefs (LocationRequest
     * takes milliseconds); updates are requested right after the settings check is issued.
     */
    fun iniciaAtualizacaoLocalizacao() {
        try {
            val request = LocationRequest.create()
            request.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            request.interval = prefs.intervaloGPS
            request.fastestInterval = prefs.intervaloRapidoGPS
            val mBuilder = LocationSettingsRequest.Builder()
            mBuilder.addLocationRequest(request)
            val locationSettingsRequest = mBuilder.build()
            val settingsClient = LocationServices.getSettingsClient(this)
            settingsClient.checkLocationSettings(locationSettingsRequest)

            listenerLocalizacao(request)
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    private fun encerraAtualizacaoLocalizacao() {
        // Before the first request no callback has been registered yet.
        locationCallback?.let { LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(it) }
    }

    /**
     * Updates are delivered on Looper.myLooper(), which is the main looper when this is called
     * from UI callbacks as it is here.
     */
    fun listenerLocalizacao(locationRequest: LocationRequest) {
        try {
            // A request still waiting for its first fix is replaced, not left running beside it.
            encerraAtualizacaoLocalizacao()
            locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    atualizaLocalizacao(locationResult.lastLocation)
                }
            }
            LocationServices.getFusedLocationProviderClient(baseContext)
                .requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper())
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    /**
     * Called by the location callback with the latest fix of each batch.
     */
    fun atualizaLocalizacao(location: Location) {
        ultimaLocation = location
        carregaLocalizacao(location)
    }

    /**
     * Each fix recentres at zoom 15, geocodes, closes the dialog and removes the callback, so one
     * request produces one processed fix. This relies on pDialog having been assigned beforehand.
     */
    fun carregaLocalizacao(location: Location) {
        try {
            val local = LatLng(location.latitude, location.longitude)
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(local, 15f)
            carregaDadosEnderecoPelaLatitude(local, cameraUpdate)
            pDialog.dismiss()
            encerraAtualizacaoLocalizacao()
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    /**
     * Stores the map for all other methods. The map is only usable after this callback, and
     * carregaDadosEnderecoPelaLatitude and carregaLocalizacaoDetalhesChamada both rely on it.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        try {
            map = googleMap
            val validate = PermissionUtils.validate(
                this, 1,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            // When validate returns true, the my-location layer is enabled right away;
            // onRequestPermissionsResult enables it after a later grant.
            if (validate) {
                map.mapType = GoogleMap.MAP_TYPE_NORMAL
                map.isMyLocationEnabled = true
            }

            if (!detalhes) {
                // A long press moves the marker without moving the camera, because no CameraUpdate
                // is passed.
                map.setOnMapLongClickListener { latLngClicado ->
                    carregaDadosEnderecoPelaLatitude(latLngClicado, null)
                }
                map.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
                    override fun onMarkerDrag(marker: Marker?) {}

                    // The dropped position is geocoded again. The marker stays draggable because
                    // every redraw creates it with draggable(true).
                    override fun onMarkerDragEnd(marker: Marker?) {
                        this@LocalizacaoChamadaActivity.carregaDadosEnderecoPelaLatitude(
                            LatLng(marker!!.position.latitude, marker.position.longitude), null
                        )
                    }

                    override fun onMarkerDragStart(marker: Marker?) {}
                })
            }
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }

    }

    /**
     * Clears all overlays so that only one marker exists, draws the new marker, animates the
     * camera only when an update is given, then geocodes the point. A null latLngClicado throws
     * and is caught.
     */
    private fun carregaDadosEnderecoPelaLatitude(latLngClicado: LatLng?, cameraUpdate: CameraUpdate?) {
        try {
            map.clear()
            val marker = MarkerOptions().position(latLngClicado!!).title("Local da chamada").draggable(true)
            map.addMarker(marker)
            if (cameraUpdate != null) {
                map.animateCamera(cameraUpdate)
            }
            enderecoPorGeolocalizacao(latLngClicado.latitude, latLngClicado.longitude)
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    /**
     * Reverse-geocodes one point with Geocoder.getFromLocation, which runs synchronously on the
     * calling thread, and copies the first result into a fresh enderecoType.
     */
    private fun enderecoPorGeolocalizacao(lat: Double, long: Double) {
        try {
            val geo = Geocoder(applicationContext, Locale.getDefault())
            try {
                listaEnderecoMaps = geo.getFromLocation(lat, long, 1)
                enderecoType = EnderecoType()
                if (!listaEnderecoMaps!!.isEmpty()) {
                    val endereco = listaEnderecoMaps!![0]
                    // The thoroughfare "Unnamed Road" is stored as no street, so it reaches the
                    // "Logradouro não detectado." branch below.
                    enderecoType.logradouro =
                        if (endereco.thoroughfare == "Unnamed Road") null else endereco.thoroughfare
                    enderecoType.numero = endereco.subThoroughfare
                    enderecoType.bairro = endereco.subLocality
                    // The municipality name comes from subAdminArea, and the neighbourhood from
                    // subLocality.
                    enderecoType.nomeMunicipio = endereco.subAdminArea
                    enderecoType.cep = endereco.postalCode
                    enderecoType.latitude = lat
                    enderecoType.longitude = long
                } else {
                    Toast.makeText(this, "Coordenada não detectada", Toast.LENGTH_SHORT).show()
                }
                // Any null street, including the "Unnamed Road" case, shows the not-detected label
                // and clears the autocomplete text.
                if (enderecoType.logradouro == null) {
                    binding.tvEnderecoGeo.text = "Logradouro não detectado."
                    autoCompleteEndereco!!.setText(null)
                } else {
                    val numero = if (enderecoType.numero != null) {
                        ", " + enderecoType.numero
                    } else {
                        ""
                    }
                    binding.tvEnderecoGeo.text =
                        enderecoType.logradouro + " " + numero + "  -  " + enderecoType.nomeMunicipio
                    // The autocomplete text mirrors the label built from the same parts as in
                    // onCreate.
                    autoCompleteEndereco!!.setText(binding.tvEnderecoGeo.text ?: "")
                }
            } catch (e: java.io.IOException) {   //connection lost
                val alertDialog = AlertDialog.Builder(this)
                alertDialog.setTitle("Aviso")
                alertDialog.setMessage("Localização não detectada. Verifique a conexão do dispositivo.")
                alertDialog.setPositiveButton("TENTAR NOVAMENTE") { di, i ->
                    di.cancel()
                    pDialog = ProgressDialog.progressDialog(this, "Localizando")
                    pDialog.show()
                    iniciaAtualizacaoLocalizacao()
                }
                alertDialog.setNeutralButton("FECHAR") { di, i ->
                    di.cancel()
                }
                val alert = alertDialog.create()
                alert.show()
            }
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }


    override fun onStart() {
        super.onStart()
        // onConnected fires again after each reconnect, so coming back to this screen reruns its
        // start-up logic.
        mGoogleApiClient.connect()
    }

    override fun onStop() {
        super.onStop()
        mGoogleApiClient.disconnect()
    }

    override fun onConnected(p0: Bundle?) {
        if (!detalhes) {
            // The text field is again found by child position inside the fragment's LinearLayout.
            val autocompleteView = (autoCompleteEndereco?.view) as LinearLayout
            val textEditAutoCompleteEndereco = autocompleteView.getChildAt(1) as EditText
            // The location is requested only while the autocomplete text is empty, so an address
            // already shown survives the disconnect and reconnect that follow a visit to another
            // screen.
            if (textEditAutoCompleteEndereco.text == null || textEditAutoCompleteEndereco.text.isEmpty()) {
                iniciaAtualizacaoLocalizacao()
            }
        } else {
            carregaLocalizacaoDetalhesChamada()
        }
    }

    /**
     * Shows the stored address point as a non-draggable marker at zoom 15. It needs endereco, its
     * latitude and longitude, and map to be set; otherwise the exception is caught below.
     */
    private fun carregaLocalizacaoDetalhesChamada() {
        try {
            val item = chamadaType.endereco!!
            val latLng = LatLng(item.latitude!!, item.longitude!!)
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 15f)
            map.clear()
            val marker = MarkerOptions().position(latLng).title("Local da chamada")
            map.addMarker(marker)
            map.animateCamera(cameraUpdate)
        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this, e)
        }
    }

    override fun onConnectionSuspended(cause: Int) {
        // Only a toast is shown; no request is restarted here.
        Toast.makeText(this, "Conexão com API Interrompida", Toast.LENGTH_SHORT).show()
    }

    override fun onConnectionFailed(result: ConnectionResult) {
        Toast.makeText(this, "Conexão com API Falhou", Toast.LENGTH_SHORT).show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // Any single granted entry enables the my-location layer and, outside detalhes mode, asks
        // for the location again, since a request made without the permission failed.
        // requestCode is not checked, and validate is called with code 1.
        for (grantResult in grantResults) {
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                map.isMyLocationEnabled = true
                if (!detalhes) iniciaAtualizacaoLocalizacao()
                break
            }
        }
    }

    override fun onDestroy() {
        // A request still waiting for its first fix ends with the screen.
        encerraAtualizacaoLocalizacao()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Always stores true, which onCreate reads back into carregouEndereco when the activity is
        // recreated.
        outState.putBoolean("endereco", true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            MICROFONE_REQUEST -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Only the first recognised phrase is used. It fills the autocomplete text but
                    // does not geocode it or move the marker.
                    val res: ArrayList<String>? =
                        data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    val transcricao: String? = if (res != null) res[0] else null
                    autoCompleteEndereco!!.setText(transcricao)
                }
            }
        }
    }

    private fun executaPrimeiraUtilizacaoApp() {
    }

}
