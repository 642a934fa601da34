/*
 * Shows one swipeable page per photo category for a single removal of a call, and sends the user
 * on with the photos gathered from those pages. onCreate reads the call and removal index from the
 * intent, fills the plate and model labels, and builds the pager with its indicator dots and
 * arrows. The confirm and send buttons both run carregaListaFotos first, which rebuilds
 * listaFotosLocalRemocao from the live FotoFragment pages. That list is then passed to the removal
 * list or the upload summary screen, and temFotosPendentesEnvio reads it to choose between them.
 * Errors during setup and photo collection are caught and shown through CrashHandlerUtils instead
 * of propagating.
 */
package com.zendetro.android.redmovelagente.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zendetro.android.redmovelagente.R
import com.zendetro.android.redmovelagente.databinding.ActivityFotosBinding
import com.zendetro.android.redmovelagente.enums.CategoriaFotoEnum
import com.zendetro.android.redmovelagente.enums.StatusUploadEnum
import com.zendetro.android.redmovelagente.fragment.FotoFragment
import com.zendetro.android.redmovelagente.infra.BaseActivity
import com.zendetro.android.redmovelagente.type.FotoLocalType
import com.zendetro.android.redmovelagente.type.ItemChamadaType
import com.zendetro.android.redmovelagente.utils.CrashHandlerUtils
import java.io.Serializable
import kotlin.math.max

class FotosActivity : BaseActivity() {

    private lateinit var binding: ActivityFotosBinding

    /**
     * Position of the removal inside chamadaType.listaRemocao. It picks the vehicle shown and is
     * forwarded unchanged to each page and to the next screens.
     */
    private var indiceRemocao: Int = 0

    private var chamadaType: ItemChamadaType? = null

    private var dotsCount: Int = 0
    /**
     * Holds one indicator ImageView per pager page, in page order. dotsCount holds the same size
     * so onPageSelected can reset every dot.
     */
    private var dots: Array<ImageView?>? = null

    private var fotosAdapter: FotosPagerAdapter? = null

    /**
     * Stays null until carregaListaFotos runs. After that it holds only the photos whose
     * caminhoFoto is set, in page order.
     */
    private var listaFotosLocalRemocao: ArrayList<FotoLocalType>? = null

    /**
     * Besides the button changes, this flag decides where back navigation goes and is handed on to
     * the pages and the removal list.
     */
    private var detalhes: Boolean = false

    private val SHOWCASE_ID = "FotosShowcase"

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)

            binding = ActivityFotosBinding.inflate(layoutInflater)
            setContentView(binding.root)

            //Padrão Back Button no Action Bar
            with(this.supportActionBar) { this?.setDisplayHomeAsUpEnabled(true) }

            // The intent must carry extras with "objetoChamada". If it is missing, the exception is
            // caught below and shown in the error dialog instead of building the screen. A missing
            // "indiceRemocao" reads as 0.
            val bundle = intent.extras!!

            chamadaType = bundle.getSerializable("objetoChamada") as ItemChamadaType
            indiceRemocao = bundle.getInt("indiceRemocao")
            detalhes = bundle.getBoolean("detalhes", false)

            // In detalhes mode the confirm button is relabelled "Lista de Remoções" (it opens the
            // removal list in either mode), and the send button becomes visible.
            if (detalhes) {
                binding.btConfirmaRemocao.text = "Lista de Remoções"
                binding.btEnviarFotos.visibility =
                    View.VISIBLE
            }

            // Each !! here and on the next line needs listaRemocao, the entry at indiceRemocao and
            // its veiculo to exist. An out-of-range index or a null throws, and the catch shows
            // the error dialog.
            val placaChassi: String? = chamadaType!!.listaRemocao!![indiceRemocao].veiculo!!.placa

            //carrega placa / chassi
            binding.tvFotosPlacaChassi.text = placaChassi ?: "Sem Placa"
            binding.tvFotosMarcaModelo.text = "${chamadaType!!.listaRemocao!![indiceRemocao].veiculo!!.marcaModelo}"

            configuraViewPager()

            binding.btConfirmaRemocao.setOnClickListener { v ->
                carregaListaFotos()
                abreTelaListaRemocoes()
            }

            binding.ivSetaDireita.setOnClickListener {
                // ViewPager clamps an index past either end, so a tap on the edge page leaves the
                // pager where it is.
                binding.vpFotos.setCurrentItem(binding.vpFotos.currentItem + 1)
            }

            binding.ivSetaEsquerda.setOnClickListener {
                binding.vpFotos.setCurrentItem(binding.vpFotos.currentItem - 1)
            }

            binding.btEnviarFotos.setOnClickListener { v ->
                carregaListaFotos()
                // The list rebuilt just above decides the branch. The upload summary opens only
                // when some photo is unsent or failed; otherwise a notice dialog is shown.
                if (temFotosPendentesEnvio()) {
                    abreTelaResumoUpload(chamadaType!!)
                } else {
                    val builder = AlertDialog.Builder(this@FotosActivity)
                    builder.setTitle("Aviso")
                    builder.setMessage("Não existem fotos para serem enviadas.")
                    builder.setPositiveButton("FECHAR") { di, id ->
                        di.cancel()
                    }
                    val dialog = builder.create()
                    dialog.show()
                }
            }


            // Handler() binds to the current thread's looper, so the call runs on the UI thread
            // about 900 ms after setup.
            Handler().postDelayed({ executaPrimeiraUtilizacaoApp() }, 900)

        } catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this@FotosActivity, e)
        }
    }

    /**
     * Returns true as soon as one collected photo has status ERRO or NAO_ENVIADO, and false for an
     * empty list. carregaListaFotos must have run first, since the list is dereferenced with !!.
     */
    private fun temFotosPendentesEnvio(): Boolean {
        for (item in listaFotosLocalRemocao!!) {
            when (item.statusUpload) {
                StatusUploadEnum.ERRO ->
                    return true
                StatusUploadEnum.NAO_ENVIADO ->
                    return true
                else -> {}
            }
        }
        return false;
    }

    private fun abreTelaResumoUpload(chamadaType: ItemChamadaType) {
        val intent = Intent(this@FotosActivity, ResumoUploadActivity::class.java)
        // NEW_TASK with CLEAR_TASK removes the task's existing activities, so the summary screen
        // starts as the task's root. finish() then ends this screen too.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("objetoChamada", chamadaType)
        intent.putExtra("listaFotosLocalRemocao", listaFotosLocalRemocao as Serializable)
        startActivity(intent);
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Collects the photos from every page. Because offscreenPageLimit equals the page count, each
     * page's fragment stays alive, and FragmentPagerAdapter.instantiateItem returns that existing
     * fragment, so its fotoLocalType is the one the page has been holding. Stepping currentItem
     * through each index and restoring positionAtual afterwards leaves the visible page unchanged.
     * Example: with 4 pages and photos set only on pages 1 and 3, the list ends as those two
     * entries in that order.
     */
    private fun carregaListaFotos() {
        try {
            val positionAtual = binding.vpFotos.currentItem

            listaFotosLocalRemocao = ArrayList<FotoLocalType>()

            for (i in 0 until fotosAdapter!!.count) {
                binding.vpFotos.currentItem = i
                val fotoLocal : FotoLocalType? = (fotosAdapter!!.instantiateItem(binding.vpFotos, binding.vpFotos.currentItem) as FotoFragment).fotoLocalType

                if (fotoLocal != null) {
                    if (fotoLocal.caminhoFoto != null) {
                        listaFotosLocalRemocao!!.add(fotoLocal)
                    }
                }
                binding.vpFotos.currentItem = i
            }

            binding.vpFotos.currentItem = positionAtual
        }
        catch (e: Exception) {
            // On failure the error dialog is shown, and the list keeps whatever entries were added
            // before the exception. Callers go on with that list.
            CrashHandlerUtils().dialogErro(this@FotosActivity, e)
        }
    }

    private fun abreTelaListaRemocoes() {
        val intent = Intent(this@FotosActivity, ListaRemocoesActivity::class.java)
        // Starts the removal list with the same task clearing as the summary screen. This intent
        // also carries detalhes and indiceRemocao, which the summary screen does not receive.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("objetoChamada", chamadaType as Serializable)
        intent.putExtra("listaFotosLocalRemocao", listaFotosLocalRemocao as Serializable)
        intent.putExtra("detalhes", detalhes)
        intent.putExtra("indiceRemocao", indiceRemocao)
        startActivity(intent);
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private fun configuraViewPager(){
        try {
            fotosAdapter = FotosPagerAdapter(supportFragmentManager)
            binding.vpFotos.adapter = fotosAdapter
            // Setting the limit to the page count keeps every page's fragment alive, and
            // carregaListaFotos relies on that to read all of them.
            binding.vpFotos.offscreenPageLimit = CategoriaFotoEnum.values().size

            // determina o número de pontos de acordo com o número de páginas (fotos)
            this.dotsCount = fotosAdapter!!.count
            dots = arrayOfNulls(this.dotsCount)

            // Adiciona os pontos ao layout
            for (i in 0 until dotsCount) {
                dots!![i] = ImageView(this@FotosActivity)
                dots!![i]!!.setImageDrawable(getDrawable(R.drawable.active_nondot))

                val params =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                // Margins are in pixels, not dp, so the gap between dots varies with screen
                // density.
                params.setMargins(16, 0, 16, 0)

                binding.layDots.addView(dots!![i], params)
            }

            // Deixa como ativo o primeiro ponto
            dots!![0]!!.setImageDrawable(getDrawable(R.drawable.active_dot))

            binding.vpFotos.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // The first scroll callback with zero offset calls onPageSelected(0) once. This
                // sets the label, arrows and dots for the starting page; after that, first stays
                // false and later scrolls are ignored.
                var first : Boolean? = true

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    if (first!!) {
                        if (positionOffset == 0f && positionOffsetPixels == 0) {
                            onPageSelected(0)
                            first = false
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    binding.tvDescricaoCategoriaFoto.text = "Foto ${position + 1} de ${fotosAdapter!!.count}"

                    // Example with 5 pages: position 0 hides the left arrow, positions 1 to 3 show
                    // both arrows, and position 4 hides the right arrow.
                    if (position == 0) {
                        binding.ivSetaEsquerda.visibility = View.INVISIBLE;
                        binding.ivSetaDireita.visibility = View.VISIBLE;
                    } else if ((position > 0) && (position < fotosAdapter!!.count - 1)) {
                        binding.ivSetaEsquerda.visibility = View.VISIBLE;
                        binding.ivSetaDireita.visibility = View.VISIBLE;
                    } else {
                        binding.ivSetaEsquerda.visibility = View.VISIBLE;
                        binding.ivSetaDireita.visibility = View.INVISIBLE;
                    }

                    // Every dot is reset to inactive before the selected one is marked, so exactly
                    // one dot is active after each selection.
                    for (i in 0 until dotsCount) {
                        dots!![i]!!.setImageDrawable(getDrawable(R.drawable.active_nondot))
                    }

                    dots!![position]!!.setImageDrawable(getDrawable(R.drawable.active_dot))
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

            binding.vpFotos.setPageTransformer(true, ZoomOutPageTransformer())
        }
        catch (e: Exception) {
            CrashHandlerUtils().dialogErro(this@FotosActivity, e)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The action bar's up arrow follows the same routing as the back button.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Outside detalhes mode, back opens ListaInfracoesActivity with the call, the removal
        // index and the photo list, which is null if the photos were never collected, and clears
        // the activities above it. In detalhes mode the normal back behavior applies.
        if (!detalhes) {
            val intent = Intent(this@FotosActivity, ListaInfracoesActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("objetoChamada", chamadaType as Serializable)
            intent.putExtra("indiceRemocao", indiceRemocao)
            intent.putExtra("listaFotosLocalRemocao", listaFotosLocalRemocao)
            intent.putExtra("detalhes", detalhes)
            startActivity(intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }


    private inner class FotosPagerAdapter (fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Builds a new FotoFragment whose arguments carry a FotoLocalType preset to the category
         * at this position, plus the call, removal index and detalhes flag. Page i always maps to
         * CategoriaFotoEnum.values()[i].
         */
        override fun getItem(position: Int): Fragment {
            val frag = FotoFragment()

            // inserir o tipo no FotoLocalType
            val bundle = Bundle()
            val fotoType = FotoLocalType()
            fotoType.categoriaFoto = CategoriaFotoEnum.values()[position]
            bundle.putSerializable("fotoLocalType", fotoType)

            bundle.putSerializable("objetoChamada", chamadaType)
            bundle.putInt("indiceRemocao", indiceRemocao)
            bundle.putBoolean("detalhes", detalhes)

            frag.arguments = bundle
            return frag
        }

        /**
         * There is one page per photo category, in enum declaration order.
         */
        override fun getCount(): Int = CategoriaFotoEnum.values().size

        /**
         * POSITION_NONE makes the pager treat every page as removed on a data-set change, so pages
         * are re-instantiated instead of kept at their old positions.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }

    /**
     * Shrinks and fades neighboring pages while swiping. Within [-1,1] the scale is 1 - |position|
     * but never below 0.85, and alpha maps scales 0.85..1 onto 0.5..1.
     */
    inner class ZoomOutPageTransformer : ViewPager.PageTransformer {

        private val MIN_SCALE = 0.85f
        private val MIN_ALPHA = 0.5f

        override fun transformPage(view: View, position: Float) {
            val pageWidth = view.width
            val pageHeight = view.height

            if (position < -1) { // [-Infinity,-1)
                view.alpha = 0f


            } else if (position <= 1) { // [-1,1]
                // Example: position 0.1 on a 1080x1920 page gives scale 0.9, vertMargin 96,
                // horzMargin 54, translationX -54 + 48 = -6 and alpha 0.5 + (0.05/0.15)*0.5 ≈
                // 0.67. From |position| 0.15 outward, scale stays 0.85 and alpha stays 0.5.
                val scaleFactor = max(MIN_SCALE, 1 - Math.abs(position))
                val vertMargin = pageHeight * (1 - scaleFactor) / 2
                val horzMargin = pageWidth * (1 - scaleFactor) / 2

                if (position < 0) {
                    // Pages left of center shift right and pages right of center shift left,
                    // pulling the shrunken page back toward the middle.
                    view.translationX = horzMargin - vertMargin / 2
                } else {
                    view.translationX = -horzMargin + vertMargin / 2
                }

                view.scaleX = scaleFactor
                view.scaleY = scaleFactor

                view.alpha = (MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA))
            } else { // (1,+Infinity]
                view.alpha = 0f
            }
        }
    }

    private fun executaPrimeiraUtilizacaoApp() {
    }

}
