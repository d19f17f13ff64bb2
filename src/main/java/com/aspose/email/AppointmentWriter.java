/*
 * Adapts an Appointment to the stream-writer base. The constructor stores the appointment and its
 * option flags, and writeTo hands both to the appointment's saveTo for the given data source.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.private_.io.StreamWriterBase;
import java.io.OutputStream;

class AppointmentWriter extends StreamWriterBase {
   final Appointment appointment;

    final int options;

    AppointmentWriter(Appointment appointment, OutputStream stream, int options) {
        super(stream);
        this.appointment = appointment;
        this.options = options;
    }

    @Override
    public void writeTo(DataSource stream) {
        appointment.saveTo(stream, options);
    }

}
