/*
 * Fetches the capture ranking from the server each time the screen starts and draws it as a bar
 * chart with one bar per entry. The service callback reports a result tag and, on RESPONSE_OK, a
 * JSON array that Gson turns into Ranking objects. cargaGrafica then configures a static chart and
 * calls setDataRanking to fill it before redrawing.
 */
package mx.com.quarano.enterprise.gwater.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.callback.CallbackService;
import mx.com.quarano.enterprise.gwater.databinding.ActivityRankingBinding;
import mx.com.quarano.enterprise.gwater.model.Ranking;
import mx.com.quarano.enterprise.gwater.ws.retrofit.impl.RankingImpl;

public class RankingActivity extends AppCompatActivity {

    private ActivityRankingBinding binding;

    private static final String TAG = RankingActivity.class.getSimpleName();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout and exposes the chart as binding.chartRanking; the
        // activity is set as the layout's presenter.
        binding = DataBindingUtil.setContentView( RankingActivity.this, R.layout.activity_ranking);
        binding.setPresenterRanking(this);

        setContentView(binding.getRoot());

    }


    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so coming back to the screen fetches the ranking again and redraws
        // it.
        RankingImpl rankingSrv = new RankingImpl();
        rankingSrv.ranking(new CallbackService() {
            @Override
            public void callback(String result, String mensaje) {
                Log.i(TAG, "resultado: "+result+" mensaje: "+mensaje);
                // Any other result is only logged and leaves the chart as it was.
                if(result.equals("RESPONSE_OK")){
                    // The TypeToken keeps the List<Ranking> element type, so Gson builds Ranking
                    // objects rather than generic maps.
                    Type collectionType = new TypeToken<List<Ranking>>() {}.getType();
                    List<Ranking> data = new Gson().fromJson( mensaje, collectionType );
                    cargaGrafica( data );
                }

            }
        });

    }

    private void cargaGrafica(List<Ranking> data1){

        // The chart is display-only: description, touch, pinch zoom and full-bar highlight are all
        // turned off.
        binding.chartRanking.getDescription().setEnabled(false);
        binding.chartRanking.setMaxVisibleValueCount(40);
        binding.chartRanking.setTouchEnabled(false);
        binding.chartRanking.setPinchZoom(false);
        binding.chartRanking.setDrawGridBackground(false);
        binding.chartRanking.setDrawBarShadow(false);
        binding.chartRanking.setDrawValueAboveBar(true);
        binding.chartRanking.setHighlightFullBarEnabled(false);
        binding.chartRanking.setMaxHighlightDistance(300);

        binding.chartRanking.getAxisLeft().setLabelCount(8, false);
        YAxis yl = binding.chartRanking.getAxisLeft();
        // Both Y axes start at 0 and leave 15 percent of the range as space above the tallest bar.
        yl.setSpaceTop(15f);
        yl.setAxisMinimum(0f);


        YAxis yr = binding.chartRanking.getAxisRight();
        yr.setDrawGridLines(false);
        yr.setLabelCount(8, false);
        yr.setSpaceTop(15f);
        yr.setAxisMinimum(0f);
        XAxis xr = binding.chartRanking.getXAxis();
        xr.setEnabled(false);
        xr.setDrawGridLines(false);

        // The X axis, both Y axes and, below, the legend are disabled, so only the bars and their
        // value labels are drawn.
        binding.chartRanking.getAxisRight().setEnabled(false);
        binding.chartRanking.getAxisLeft().setEnabled(false);

        Legend l = binding.chartRanking.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setFormSize(8f);
        l.setFormToTextSpace(4f);
        l.setXEntrySpace(6f);
        binding.chartRanking.getLegend().setEnabled(false);

        // Data is set after configuration; setFitBars then pads the x range by half a bar width on
        // each side so the edge bars are not clipped, and invalidate redraws.
        setDataRanking(data1);



        binding.chartRanking.setFitBars(true);
        binding.chartRanking.invalidate();
    }


    /**
     * Uses the list index as x, so bars keep the server's order; e.g. counts [12, 7] give a bar of
     * height 12 at x=0 and one of height 7 at x=1, with the user attached as each entry's data. An
     * empty list produces an empty data set.
     */
    private void setDataRanking(List<Ranking> data){
        ArrayList<BarEntry> barChartEntrys = new ArrayList<BarEntry>();
        for (int i = 0; i < data.size(); i++){
            Ranking ranking = data.get(i);
            barChartEntrys.add(new BarEntry(i, ranking.getConteoCapturas(), ranking.getUser()));
        }

        BarDataSet barDataSet = new BarDataSet(barChartEntrys, "Datos");

        ArrayList<IBarDataSet> iBarDataSets = new ArrayList<IBarDataSet>();
        iBarDataSets.add(barDataSet);

        BarData barData = new BarData(iBarDataSets);

        barData.setValueTextColor(Color.BLACK);

        binding.chartRanking.setData(barData);

    }
}
