/*
 * Shows the user's progress as a three-bar chart of assigned, done and successful points, with an
 * animated percentage. It acts as the presenter's view: onCreate builds the presenter, finds the
 * views, sets up the spinner and chart, then asks for data. The presenter then calls back
 * showProgress, hideProgress and showResults. Bars, colours, axis labels and value labels all use
 * the same order, x positions 0, 1 and 2. onDestroy tells the presenter before the activity is
 * torn down.
 */
package mx.com.quarano.enterprise.gwater.view.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.dialogs.ProgressDialog;
import mx.com.quarano.enterprise.gwater.model.interactors.entity.DataProgressUser;
import mx.com.quarano.enterprise.gwater.presenter.usecase.ProgressDataContract;
import mx.com.quarano.enterprise.gwater.presenter.usecase.ProgressDataPresenter;
import mx.com.quarano.enterprise.gwater.view.util.IntegerFormatter;
import mx.com.quarano.enterprise.gwater.view.util.ValueFormatter;

public class ProgressPredioActivity extends AppCompatActivity implements ProgressDataContract.View {

    private ProgressDataContract.Presenter presenter;
    private BarChart barChart;
    private Spinner spinnerFilter;
    TextView lblPercentage;
    private ProgressDialog dialogFindData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_predio);
        presenter = new ProgressDataPresenter(this, this);
        // Must run first, because setupListeners and setupChart use the view fields it fills in.
        initUi();
        setupListeners();
        setupChart();
        // Asks for data with filter 1 at startup. Spinner selections do nothing, so this is the
        // only request this screen makes.
        presenter.selectFilter(1);
    }


    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }


    /**
     * Hides the description, the legend and both Y axes, so only the bars, their value labels and
     * the X-axis labels show. The Y minimum of 0 makes every bar start at zero.
     */
    private void setupChart() {
        Description description = new Description();
        description.setText("");
        barChart.setDescription(description);
        Legend legend = barChart.getLegend();
        legend.setEnabled(false);

        barChart.setPinchZoom(false);
        barChart.setDrawBarShadow(false);
        barChart.setDoubleTapToZoomEnabled(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(false);

        YAxis yAxisLeft = barChart.getAxisLeft();
        yAxisLeft.setAxisMinimum(0f);
        yAxisLeft.setEnabled(false);

        // Three labels, one for each bar. The names go to ValueFormatter in the same order as the
        // x positions in getFormatChartData.
        xAxis.setLabelCount(3);
        String[] values = new String[]{"Asignados", "Realizados", "Exitosos"};
        ValueFormatter xAxisFormatter = new ValueFormatter(values);
        xAxis.setValueFormatter(xAxisFormatter);

        YAxis yAxisRight = barChart.getAxisRight();
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setDrawGridLines(false);
        yAxisRight.setEnabled(false);

        // Runs when the chart is set up, before any data arrives; showResults later sets the data
        // and redraws.
        barChart.animateY(900);
    }

    private void setupListeners() {
        // The spinner shows the entries of R.array.filter_time using the platform's simple item
        // layout.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.filter_time, android.R.layout.simple_spinner_item);
        spinnerFilter.setAdapter(adapter);
        spinnerFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a filter has no effect on this screen
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initUi() {
        barChart = findViewById(R.id.chart_progress);
        spinnerFilter = findViewById(R.id.spinner_filter);
        lblPercentage = findViewById(R.id.lbl_percentage);
    }


    @Override
    public void showProgress() {
        // The field is never cleared, so at most one dialog is created per activity instance, and
        // repeated calls do nothing. A dialog restored with the activity is taken up by its tag.
        if (dialogFindData == null)
            dialogFindData = (ProgressDialog) getSupportFragmentManager().findFragmentByTag("dialog_progress_data");
        if (dialogFindData == null) {
            dialogFindData = ProgressDialog.newInstance("Obteniendo progreso");
            dialogFindData.show(getSupportFragmentManager(), "dialog_progress_data");
        }
    }

    @Override
    public void hideProgress() {
        // Posts the dismiss to the UI thread, so the presenter may call this from another thread.
        if (dialogFindData != null)
            runOnUiThread(() -> dialogFindData.dismiss());

    }

    @Override
    public void showResults(DataProgressUser dataProgressUser) {

        // The data objects are built on the calling thread, and only the steps that touch views
        // are posted to the UI thread further down.
        final ArrayList<BarEntry> chartData = getFormatChartData(dataProgressUser);

        BarDataSet barDataSet = new BarDataSet(chartData, "");
        // The colours go to the bars by index: total in dark blue, completed in orange, successful
        // in green.
        barDataSet.setColors(
                ContextCompat.getColor(this, R.color.dark_blue),
                ContextCompat.getColor(this, R.color.naranja),
                ContextCompat.getColor(this, R.color.verde_terminados)
        );

        // The value labels are the same three counts as strings, in bar order, handed to
        // IntegerFormatter for the labels above the bars.
        String[] dataFormatterValues = new String[3];
        dataFormatterValues[0] = String.valueOf(dataProgressUser.getNumberTotalPuntos());
        dataFormatterValues[1] = String.valueOf(dataProgressUser.getNumberPuntosCompleted());
        dataFormatterValues[2] = String.valueOf(dataProgressUser.getNumberPuntosSucess());

        IntegerFormatter integerFormatter = new IntegerFormatter(dataFormatterValues);
        barDataSet.setValueFormatter(integerFormatter);

        final BarData theData = new BarData(barDataSet);
        theData.setValueTextSize(18f);
        // Bars sit 1 unit apart, so a width of 0.9 leaves a 0.1 gap between neighbours.
        theData.setBarWidth(0.9f);


        // setData followed by invalidate redraws the chart with the new bars.
        runOnUiThread(() -> {
            barChart.setData(theData);
            barChart.invalidate();
            // Counts from 0 up to the reported percentage over 1100 ms. Each frame writes the
            // current integer into the label through the percentage format string; for example, 75
            // shows rising values that end at 75.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, dataProgressUser.getProgressPercentage());
            valueAnimator.setDuration(1100);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    lblPercentage.setText(getString(R.string.percentage_value_formatter,
                            animation.getAnimatedValue().toString()));
                }
            });
            valueAnimator.start();
        });
    }

    /**
     * Casts the three counts to float at x positions 0, 1 and 2, matching the axis labels and
     * colours.
     */
    public ArrayList<BarEntry> getFormatChartData(DataProgressUser dataProgressUser) {
        ArrayList<BarEntry> arrayData = new ArrayList<>();
        arrayData.add(new BarEntry(0, (float) dataProgressUser.getNumberTotalPuntos()));
        arrayData.add(new BarEntry(1, (float) dataProgressUser.getNumberPuntosCompleted()));
        arrayData.add(new BarEntry(2, (float) dataProgressUser.getNumberPuntosSucess()));
        return arrayData;
    }

}
