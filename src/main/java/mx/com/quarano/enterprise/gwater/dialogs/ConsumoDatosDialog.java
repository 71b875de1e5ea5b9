/*
 * Shows a full-screen dialog with a two-bar chart of bytes sent and received, either by this app's
 * process or by the whole device, chosen by a tab. onCreateDialog inflates the layout binding,
 * onStart stretches the window and clears its background, and onActivityCreated wires the tabs and
 * draws the app figures first. Each load reads TrafficStats counters and either passes them to
 * cargaBarras, which configures the chart and hands the pair to setDataBarras, or clears the
 * chart. Bar labels pass through MyValueFormatter, which calls convertStrKbs to print sizes in
 * binary units.
 */
package mx.com.quarano.enterprise.gwater.dialogs;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.TrafficStats;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.material.tabs.TabLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.databinding.ConsumoLayoutBinding;

public class ConsumoDatosDialog extends DialogFragment {

    /**
     * Assigned in onCreateDialog. Every chart and tab method reads it afterwards, so none of them
     * may run before the dialog has been created.
     */
    ConsumoLayoutBinding binding;

    /**
     * Kept public and argument-free because the framework re-creates fragments through such a
     * constructor when it restores them.
     */
    public ConsumoDatosDialog(){

    }

    public static ConsumoDatosDialog getInstance(){
        return new ConsumoDatosDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The ContextThemeWrapper applies the custom dialog style to everything the builder
        // creates.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.AlertDialogCustom));

        // Inflated with a null parent and no attachment because the AlertDialog, not a container,
        // receives the view through setView.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.consumo_layout, null, false);

        builder.setView(binding.getRoot());

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Done in onStart because the dialog's window exists by then. MATCH_PARENT on both
            // sides plus a transparent background lets the layout's own drawing fill the screen.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //Eventos para los tabs
        binding.tabDatos.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 loads the per-app figures and any other position loads the device
                // totals. Reselecting a tab repeats the same load, which refreshes the numbers.
                if(tab.getPosition()== 0){
                    cargaConsumoApp();
                }else{
                    cargaConsumoTotal();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if(tab.getPosition()== 0){
                    cargaConsumoApp();
                }else{
                    cargaConsumoTotal();
                }
            }
        });

        //Primer carga por defecto
        cargaConsumoApp();
    }

    private void cargaConsumoTotal(){
        // These are device-wide counters since boot. If either one reports UNSUPPORTED, the chart
        // is cleared rather than drawn with a partial pair.
        long bytesEnviadosTotal = TrafficStats.getTotalTxBytes();
        long bytesRecibidosTotal = TrafficStats.getTotalRxBytes();

        if(bytesEnviadosTotal != TrafficStats.UNSUPPORTED && bytesRecibidosTotal != TrafficStats.UNSUPPORTED){

            //Carga la info en la grafica
            cargaBarras(bytesEnviadosTotal, bytesRecibidosTotal);

        }else{
            limpiaGraficaConsumo();
        }
    }

    /**
     * Finds this app's uid by scanning the running processes for an exact process name, then reads
     * that uid's counters. A null manager, a missing process or an unsupported counter clears the
     * chart. A null or empty process list leaves the chart as it was.
     */
    private void cargaConsumoApp(){
        long bytesEnviadosApp, bytesRecibidosApp;

        ActivityManager currentActivityManager =
                (ActivityManager)getContext().getSystemService(Context.ACTIVITY_SERVICE);

        if(currentActivityManager!= null){

            List<ActivityManager.RunningAppProcessInfo> runningProcesses =
                    currentActivityManager.getRunningAppProcesses();
            if(runningProcesses!= null) {

                if(runningProcesses.size()>0) {

                    ActivityManager.RunningAppProcessInfo currentProcess = null;
                    // The first process whose name matches stops the scan, so only that process's
                    // uid is used.
                    for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                        if (processInfo.processName.equals("mx.com.quarano.enterprise.gwater")) {
                            currentProcess = processInfo;
                            break;
                        }
                    }

                    //Obtenemos los datos de trafico
                    if (currentProcess != null) {
                        bytesEnviadosApp = TrafficStats.getUidTxBytes(currentProcess.uid);
                        bytesRecibidosApp = TrafficStats.getUidRxBytes(currentProcess.uid);

                        if (bytesRecibidosApp != TrafficStats.UNSUPPORTED && bytesEnviadosApp != TrafficStats.UNSUPPORTED) {

                            //Carga la info en la grafica
                            cargaBarras(bytesEnviadosApp, bytesRecibidosApp);

                        } else {
                            limpiaGraficaConsumo();
                        }
                    } else {
                        limpiaGraficaConsumo();
                    }
                }
            }
        }else{
            limpiaGraficaConsumo();
        }
    }

    /**
     * Reapplies the whole chart setup on each load before replacing the data. Touch is off, both Y
     * axes start at 0, and then the axes, the X labels and the legend are disabled, so only the
     * two bars and their value labels are drawn.
     */
    private void cargaBarras(long bytesEnviados, long bytesRecibidos){

        binding.graficaConsumo.getDescription().setEnabled(false);

        binding.graficaConsumo.setMaxVisibleValueCount(40);

        binding.graficaConsumo.setTouchEnabled(false);

        binding.graficaConsumo.setPinchZoom(false);

        binding.graficaConsumo.setDrawGridBackground(false);

        binding.graficaConsumo.setDrawBarShadow(false);

        binding.graficaConsumo.setDrawValueAboveBar(true);

        binding.graficaConsumo.setHighlightFullBarEnabled(false);

        binding.graficaConsumo.setMaxHighlightDistance(300);

        YAxis leftAxis = binding.graficaConsumo.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = binding.graficaConsumo.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(8, false);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);

        XAxis xLabels = binding.graficaConsumo.getXAxis();
        xLabels.setEnabled(false);
        xLabels.setDrawGridLines(false);
        xLabels.setTextSize(14f);

        binding.graficaConsumo.getAxisRight().setEnabled(false);
        binding.graficaConsumo.getAxisLeft().setEnabled(false);

        Legend legend = binding.graficaConsumo.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setFormSize(8f);
        legend.setFormToTextSpace(4f);
        legend.setXEntrySpace(6f);
        binding.graficaConsumo.getLegend().setEnabled(false);

        //Carga la data para la grafica de barras
        setDataBarras(bytesEnviados, bytesRecibidos);

        // Runs after setData so that the fit uses the new bars and the redraw shows them.
        binding.graficaConsumo.setFitBars(true);
        binding.graficaConsumo.invalidate();
    }

    private void setDataBarras(long bytesEnviados, long bytesRecibidos){
        ArrayList<BarEntry> yVals = new ArrayList<>();

        // The long counts become float bar values, and a float holds integers exactly only up to
        // 16,777,216, so larger counts are rounded before they are formatted. x=0 is the sent bar
        // and x=1 the received bar.
        yVals.add(new BarEntry(0f, bytesEnviados, "Datos enviados"));
        yVals.add(new BarEntry(1f, bytesRecibidos, "Datos recibidos"));

        BarDataSet set = new BarDataSet(yVals, "");

        ArrayList<Integer> colores = new ArrayList<>();
        // Colors are applied by entry index, cycling through the list, so bar 0 gets colorPrimary
        // and bar 1 gets COLORFUL_COLORS[3]; the last two entries repeat that pair.
        colores.add(getResources().getColor(R.color.colorPrimary));
        colores.add(ColorTemplate.COLORFUL_COLORS[3]);
        colores.add(getResources().getColor(R.color.colorPrimary));
        colores.add(ColorTemplate.COLORFUL_COLORS[3]);

        set.setColors(colores);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        BarData data = new BarData(dataSets);
        data.setValueFormatter(new MyValueFormatter());
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(14f);
        binding.graficaConsumo.setData(data);
    }

    /**
     * Divides by powers of 1024 and picks the largest unit whose quotient is strictly above 1,
     * printed with two decimals. Example: 1536 gives KB 1.5 and prints 1.50 KB, while exactly 1024
     * gives KB 1, which fails the test, so it prints 1024.00 bytes. DecimalFormat uses the default
     * locale's decimal separator.
     */
    public static String convertStrKbs(float size) {

        double KB = size / 1024.0;
        double MB = size / 1.048576E06;
        double GB = size / 1.073741824E09;
        double TB = size / 1.09951153139898E12;

        DecimalFormat pattern = new DecimalFormat("0.00");

        if (TB > 1){
            return pattern.format(TB) + " TB";
        }else if (GB > 1){
            return pattern.format(GB) + " GB";
        }else if (MB > 1){
            return pattern.format(MB) + " MB";
        }else if (KB > 1){
            return pattern.format(KB) + " KB";
        }else{
            return pattern.format(size) + " bytes";
        }
    }

    private void limpiaGraficaConsumo(){
        // Clears only when the chart holds data, so calling this on an empty chart does nothing.
        if(binding.graficaConsumo.getData() != null){
            binding.graficaConsumo.clear();
        }
    }

    public static class MyValueFormatter extends ValueFormatter {

        @Override
        public String getFormattedValue(float value) {
            return convertStrKbs(value);
        }
    }
}
