/*
 * Binds each Notificacion to a data-bound card that shows its title, a shortened body and a
 * creation label relative to today, with a colored strip marking status values of 1 or less.
 * Tapping a card toggles between the short and the full body. For such a status, the first tap
 * also records status 2 in three places: the local DAO, the model object and a remote call, whose
 * callback clears the strip color.
 */
package mx.com.quarano.enterprise.gwater.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.Util;
import mx.com.quarano.enterprise.gwater.callback.CallbackService;
import mx.com.quarano.enterprise.gwater.dao.NotificacionesDAO;
import mx.com.quarano.enterprise.gwater.databinding.ItemNotificationBinding;
import mx.com.quarano.enterprise.gwater.model.Notificacion;
import mx.com.quarano.enterprise.gwater.ui.BindViewHolder;
import mx.com.quarano.enterprise.gwater.ws.retrofit.impl.NotificationImpl;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    private List<Notificacion> notificaciones;
    private LayoutInflater inflater;
    private NotificacionesDAO notificacionesDAO;
    private NotificationImpl notificationImpl;

    /**
     * Strip colors: color_check for a status of 1 or lower, color_uncheck otherwise and once the
     * notification is marked.
     */
    private String color_uncheck = "#ffffff";
    private String color_check = "#64dd17";

    public NotificationAdapter(List<Notificacion> notificaciones, Context context) {
        this.notificaciones = notificaciones;
        this.inflater = LayoutInflater.from(context);
        notificacionesDAO = NotificacionesDAO.obtenerInstancia(context);
        notificationImpl = new NotificationImpl();
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemNotificationBinding bindObjects = DataBindingUtil.inflate(inflater,
                R.layout.item_notification, parent, false);
        return new NotificationViewHolder(bindObjects);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        final ItemNotificationBinding binding = holder.getBindObject();
        final Notificacion notificacion = notificaciones.get(holder.getAdapterPosition());

        binding.lblNotificationTitle.setText(notificacion.getTitulo());
        binding.lblNotificationBody.setText(notificacion.getMensaje());

        Calendar calendar = Calendar.getInstance();
        // Only the leading yyyy-MM-dd part of creacion is parsed, because DateFormat.parse stops
        // at the end of the pattern and ignores trailing time text. Formatting today and then
        // parsing it back drops today's time of day, so both sides compare as whole days.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("es", "MX"));
        String hoy = dateFormat.format(calendar.getTime());

        try {
            int diffDays = Util.diferenciaXDias(dateFormat.parse(notificacion.getCreacion()), dateFormat.parse(hoy));

            if (diffDays == 0) {
                // Takes the last whitespace-separated token, so a creacion of the form "date
                // 14:05" shows as Hoy 14:05. A creacion without spaces shows its whole text.
                String[] split = notificacion.getCreacion().split("\\s+");
                binding.lblNotificationDate.setText("Hoy "+split[split.length-1]);

            } else if (diffDays == 1) {
                String[] split = notificacion.getCreacion().split("\\s+");
                binding.lblNotificationDate.setText("Ayer "+split[split.length-1]);

            } else {
                binding.lblNotificationDate.setText(notificacion.getCreacion());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // status must be numeric text, otherwise Integer.parseInt throws NumberFormatException.
        if (Integer.parseInt(notificacion.getStatus()) <= 1) {
            binding.viewCheck.setBackgroundColor(Color.parseColor(color_check));
        } else {
            binding.viewCheck.setBackgroundColor(Color.parseColor(color_uncheck));
        }

        // Every bind starts collapsed.
        ocultarTexto(binding.lblNotificationBody, notificacion.getMensaje(), true);

        binding.layoutContentNotification.setOnClickListener(new View.OnClickListener() {
            // The open state belongs to this listener, which is replaced on each bind, so a
            // rebound row starts closed again. The first click passes false and shows the full
            // text; the next passes true and shortens it.
            boolean isOpen = false;

            @Override
            public void onClick(View v) {
                ocultarTexto(binding.lblNotificationBody, notificacion.getMensaje(), isOpen);
                isOpen = !isOpen;

                // Setting the model status to 2 right away makes later clicks skip this block even
                // before the remote call answers.
                if (Integer.parseInt(notificacion.getStatus()) <= 1) {
                    notificacionesDAO.actualizaNotificacion("2", notificacion.getId());
                    notificacion.setStatus("2");
                    notificationImpl.notificationRefresh("2", notificacion.getId(), new CallbackService() {
                        @Override
                        public void callback(String result, String mensaje) {
                            // Clears the strip without checking result or mensaje.
                            binding.viewCheck.setBackgroundColor(Color.parseColor(color_uncheck));
                        }
                    });
                }
            }
        });
    }

    /**
     * With flag true, text longer than 25 characters is cut to its first 25 plus three dots, so a
     * 30-character message shows 28 characters. texto must not be null.
     */
    private void ocultarTexto(TextView view, String texto, boolean flag) {
        if (flag) {
            if (texto.length() > 25) {
                view.setText(texto.substring(0, 25) + "...");
            } else {
                view.setText(texto);
            }
        } else {
            view.setText(texto);
        }
    }

    @Override
    public int getItemCount() {
        return notificaciones.size();
    }

    public class NotificationViewHolder extends BindViewHolder<ItemNotificationBinding> {
        public NotificationViewHolder(ItemNotificationBinding bindObject) {
            super(bindObject);
        }
    }
}
