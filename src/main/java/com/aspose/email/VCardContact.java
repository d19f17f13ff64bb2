/*
 * Turns vCard text into a contact made of typed parts plus a list of leftover content lines, and
 * turns the contact back into vCard text. Loading goes from a path or stream through
 * VCardSerializer into a VCard property set, which the package-private constructor reads group by
 * group; the groups it handles itself are removed once read, and the properties still present at
 * the end become extended properties. Saving runs the other way: toProperties rebuilds a VCard
 * from the parts, and saveToStream checks the stream, format and version before calling
 * VCardSerializer.write. Every public save overload reaches saveToStream.
 */
package com.aspose.email;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.ms.System.IO.FileStream;
import com.aspose.email.ms.java.EnumBase;
import com.aspose.email.private_.collections.CollectionHelper;
import com.aspose.email.private_.tasks.Executor;
import com.aspose.email.private_.execution.VoidLambda;
import com.aspose.email.private_.text.CodePage;

/**
 * Represents contact entity.
 * 
 */
public final class VCardContact {
    private VCardDeliveryAddressCollection deliveryAddresses;
    private VCardEmailCollection emails;
    private VCardExplanatoryInfo explanatoryInfo;
    /**
     * Raw list whose entries are the text of properties no other part took on load; toProperties
     * casts each entry to String and parses it back, so anything added here must be a string of
     * vCard content lines.
     */
    private ArrayList extendedProperties;
    /**
     * Stays null unless a GEO property was read or set; toProperties writes GEO only when it is
     * non-null.
     */
    private VCardGeo geo;
    private VCardIdentificationInfo identificationInfo;
    /**
     * Null or empty means no MAILER line is written.
     */
    private String mailer;
    private VCardOrganization organization;
    private VCardSecurity security;
    private VCardTelephoneNumberCollection telephoneNumbers;
    /**
     * Null or empty means no TZ line is written.
     */
    private String timeZone;

    /**
     * Initializes the VCardContact class.
     */
    public VCardContact() {
        // Every part except geo, mailer and timeZone gets an empty instance, so a new contact
        // saves without null checks failing on collections.
        this.deliveryAddresses = new VCardDeliveryAddressCollection();
        this.telephoneNumbers = new VCardTelephoneNumberCollection();
        this.emails = new VCardEmailCollection();
        this.extendedProperties = new ArrayList();
        this.explanatoryInfo = new VCardExplanatoryInfo();
        this.identificationInfo = new VCardIdentificationInfo();
        this.organization = new VCardOrganization();
        this.security = new VCardSecurity();
    }

    /**
     * Reads the given VCard and changes it: properties are removed as they are taken, so the
     * caller's set ends up holding only what was left for extendedProperties.
     */
    VCardContact(VCard properties) {
        if (properties == null) {
            throw new IllegalArgumentException("properties");
        }
        this.deliveryAddresses = new VCardDeliveryAddressCollection();
        this.telephoneNumbers = new VCardTelephoneNumberCollection();
        this.emails = new VCardEmailCollection();
        this.extendedProperties = new ArrayList();

        // BEGIN and END are dropped first so the envelope lines never land among the extended
        // properties.
        properties.removeAll("BEGIN");
        properties.removeAll("END");

        // Identification info reads from the same set before the address, phone and email groups
        // take theirs.
        this.identificationInfo = new VCardIdentificationInfo(properties);

        VCardProperty[] adrProperties = properties.getAll("ADR");
        for (int i = 0; i < adrProperties.length; i++) {
            this.deliveryAddresses.add(new VCardDeliveryAddress(
                    adrProperties[i]));
        }
        // LABEL lines are dropped without being read because toProperties writes a fresh LABEL
        // beside each ADR.
        properties.removeAll("ADR");
        properties.removeAll("LABEL");

        VCardProperty[] telProperties = properties.getAll("TEL");
        for (int i = 0; i < telProperties.length; i++) {
            this.telephoneNumbers.add(new VCardTelephoneNumber(
                    telProperties[i]));
        }
        properties.removeAll("TEL");

        VCardProperty[] emailProperties = properties.getAll("EMAIL");
        for (int i = 0; i < emailProperties.length; i++) {
            this.emails.add(new VCardEmail(emailProperties[i]));
        }
        properties.removeAll("EMAIL");

        // MAILER, TZ and GEO hold one value each: the value comes from get, and the field stays
        // null when the name is absent.
        if (properties.contains("MAILER")) {
            this.mailer = properties.get("MAILER").getValue();
            properties.remove("MAILER");
        }

        if (properties.contains("TZ")) {
            this.timeZone = properties.get("TZ").getValue();
            properties.remove("TZ");
        }

        if (properties.contains("GEO")) {
            this.geo = new VCardGeo(properties.get("GEO"));
            properties.remove("GEO");
        }

        // Organization, explanatory info and security each build from whatever is still in the set
        // at this point.
        this.organization = new VCardOrganization(properties);
        this.explanatoryInfo = new VCardExplanatoryInfo(
                properties);
        this.security = new VCardSecurity(properties);

        // whatever is left over is kept as extended properties
        for (int i = 0; i < properties.size(); i++) {
            // Walks the remaining properties by index and stores each one's toString text.
            CollectionHelper
                    .add(this.extendedProperties, properties.getAt(i)
                            .toString());
        }
    }

    /**
     * Reads with the serializer's default decoding; the stream must be non-null and readable, or
     * it throws before any reading.
     */
    static VCardContact fromStream(DataSource stream) {
        if (stream == null) {
            throw new IllegalArgumentException("stream");
        }
        if (!stream.canRead()) {
            throw new UnsupportedOperationException(
                    "stream does not support reading");
        }

        VCard value = VCardSerializer.read(stream);

        return new VCardContact(value);
    }

    /**
     * Same checks as the overload above, but the bytes are decoded with the given code page.
     */
    static VCardContact fromStream(DataSource stream,
            CodePage fileEncoding) {
        if (stream == null) {
            throw new IllegalArgumentException("stream");
        }
        if (!stream.canRead()) {
            throw new UnsupportedOperationException(
                    "stream does not support reading");
        }

        VCard value = VCardSerializer.read(stream,
                fileEncoding);

        return new VCardContact(value);
    }

    /**
     * Rejects a null or empty path before any file access; load(String, Charset) comes here after
     * turning the charset into a code page.
     */
    static VCardContact fromFile(String filePath,
            CodePage fileEncoding) {
        if (StringUtil.isNullOrEmpty(filePath)) {
            throw new IllegalArgumentException(
                    "filePath is null or empty string\r\nParameter name: filePath");
        }

        VCard value = VCardSerializer.readFile(filePath,
                fileEncoding);

        return new VCardContact(value);
    }

    /**
     * Builds a new VCard from the current parts; a part set to null is skipped, so its properties
     * are left out instead of causing an error.
     */
    private VCard toProperties() {
        VCard properties = new VCard();

        if (identificationInfo != null) {
            identificationInfo.fillProperties(properties);
        }

        if (this.deliveryAddresses != null) {
            // Each address gives two properties with the same joined value: an ADR line and a
            // LABEL line.
            for (VCardDeliveryAddress adr : (Iterable<VCardDeliveryAddress>) this.deliveryAddresses) {
                properties.add(adr.toProperty(false));
                properties.add(adr.toProperty(true));
            }
        }

        if (this.emails != null) {
            Iterator iterator = this.emails.iterator();
            while (iterator.hasNext()) {
                properties.add(((VCardEmail) iterator.next()).toProperty());
            }
        }

        if (this.explanatoryInfo != null) {
            this.explanatoryInfo.fillProperties(properties);
        }

        if (this.geo != null) {
            // Single-valued names use set, while addresses, emails and phones use add so that
            // several of them can coexist.
            properties.set("GEO", this.geo.toGeoProperty());
        }

        // An empty mailer is treated like null and writes nothing.
        if (!StringUtil.isNullOrEmpty(this.mailer)) {
            VCardProperty mailerProperty = new VCardProperty();
            mailerProperty.setName("MAILER");
            mailerProperty.setValue(this.mailer);
            properties.set("MAILER", mailerProperty);
        }

        if (this.organization != null) {
            this.organization.fillProperties(properties);
        }

        if (this.security != null) {
            this.security.fillProperties(properties);
        }

        if (this.telephoneNumbers != null) {
            Iterator iterator = this.telephoneNumbers.iterator();
            while (iterator.hasNext()) {
                properties.add(((VCardTelephoneNumber) iterator.next()).toProperty());
            }
        }

        if (!StringUtil.isNullOrEmpty(this.timeZone)) {
            VCardProperty tzProperty = new VCardProperty();
            tzProperty.setName("TZ");
            tzProperty.setValue(this.timeZone);
            properties.set("TZ", tzProperty);
        }

        // The extended properties are content lines; each is written back as it reads.
        if (this.extendedProperties != null) {
            // An entry may hold several lines; logicalLines splits it into content lines, each is
            // parsed as UTF-8, and a null result from parseLine drops that line.
            for (Object text : this.extendedProperties) {
                for (String line : VCardSerializer.logicalLines((String) text)) {
                    VCardProperty property = VCardSerializer.parseLine(line, CodePage.UTF8);
                    if (property != null) {
                        properties.add(property);
                    }
                }
            }
        }

        return properties;
    }

    /**
     * Loads a contact from a stream.
     * 
     * @param inputStream
     *            A stream containing contact data.
     * @return Contact.
     */
    public static VCardContact load(InputStream inputStream) {
        // Wraps the InputStream as a DataSource and reads with default decoding.
        return fromStream(DataSource.fromInputStream(inputStream));
    }

    /**
     * Loads a contact from a stream.
     * 
     * @param inputStream
     *            A stream containing contact data.
     * @param encoding
     *            Specific character encoding.
     * @return Contact.
     */
    public static VCardContact load(InputStream inputStream,
            Charset encoding) {
        return fromStream(DataSource.fromInputStream(inputStream), CodePage.fromCharset(encoding));
    }

    /**
     * Loads a contact from file.
     * 
     * @param filePath
     *            Path to a file containing contact data.
     * @return Contact.
     */
    public static VCardContact load(String filePath) {
        // Does its own path check and reads the file without an explicit encoding, instead of
        // going through fromFile.
        if (StringUtil.isNullOrEmpty(filePath)) {
            throw new IllegalArgumentException(
                    "filePath is null or empty string\r\nParameter name: filePath");
        }

        return new VCardContact(VCardSerializer.readFile(filePath));
    }

    /**
     * Loads a contact from a specified file.
     * 
     * @param filePath
     *            Path to a file containing contact data.
     * @param encoding
     *            Specific character encoding.
     * @return Contact.
     */
    public static VCardContact load(String filePath, Charset encoding) {
        return fromFile(filePath, CodePage.fromCharset(encoding));
    }

    /**
     * Only format 0 is accepted; any other value throws before the stream is touched, and 0 maps
     * to the default vCard options.
     */
    void saveToStream(DataSource stream, int saveFormat) {
        if (saveFormat != 0) {
            throw new UnsupportedOperationException(
                    "the specified save format is not supported");
        }

        saveToStream(stream, VCardSaveOptions.getDefault());
    }

    /**
     * Checks run in this order: null stream, null options, writability, format 0, options of type
     * VCardSaveOptions, defined version; the first failing one throws and nothing is written.
     */
    void saveToStream(DataSource stream,
                      ContactSaveOptions saveOptions) {
        if (stream == null) {
            throw new IllegalArgumentException("stream");
        }
        if (saveOptions == null) {
            throw new IllegalArgumentException("saveOptions");
        }
        if (!stream.canWrite()) {
            throw new UnsupportedOperationException(
                    "stream does not support writing");
        }

        if (saveOptions.getSaveFormat() != 0) {
            throw new UnsupportedOperationException(
                    "the specified save format is not supported");
        } else {
            // A null from the cast means the options are not VCardSaveOptions even though their
            // format is 0.
            VCardSaveOptions vCardSaveOptions = (VCardSaveOptions) com.aspose.email.private_.support.TypeCasts
                    .cast(saveOptions, VCardSaveOptions.class);
            if (vCardSaveOptions == null) {
                throw new IllegalArgumentException(
                        "The specified saveOptions has incorrect save format");
            }

            // The version must be a value registered with VCardVersion.
            if (!EnumBase.isDefined(VCardVersion.class,
                    vCardSaveOptions.getVersion())) {
                throw new UnsupportedOperationException(
                        "The specified vCard version is not supported");
            }

            VCardSerializer.write(stream, this.toProperties(),
                    vCardSaveOptions);
        }
    }

    /**
     * Writes with default options; VCardAgent uses this to serialize an inline agent card into an
     * AGENT value.
     */
    void writeTo(DataSource stream) {
        saveToStream(stream, VCardSaveOptions.getDefault());
    }

    public VCardDeliveryAddressCollection getDeliveryAddresses() {
        return deliveryAddresses;
    }

    public VCardEmailCollection getEmails() {
        return emails;
    }

    public VCardExplanatoryInfo getExplanatoryInfo() {
        return explanatoryInfo;
    }

    /**
     * Returns the live list, so entries added or removed through it affect the next save.
     */
    public ArrayList getExtendedProperties() {
        return extendedProperties;
    }

    public VCardGeo getGeo() {
        return geo;
    }

    public VCardIdentificationInfo getIdentificationInfo() {
        return identificationInfo;
    }

    public String getMailer() {
        return mailer;
    }

    public VCardOrganization getOrganization() {
        return organization;
    }

    public VCardSecurity getSecurity() {
        return security;
    }

    public VCardTelephoneNumberCollection getTelephoneNumbers() {
        return telephoneNumbers;
    }

    public String getTimeZone() {
        return this.timeZone;
    }

    /**
     * Wraps the OutputStream and saves with format 0, which gives the default vCard options,
     * through Executor.run.
     */
    public void save(final OutputStream stream) {
        Executor.run(new VoidLambda() {
            @Override
            public void invoke() {
                VCardContact.this.saveToStream(DataSource.fromOutputStream(stream), 0);
            }
        });
    }

    /**
     * The format is checked inside saveToStream, so a value other than 0 fails there.
     */
    public void save(final OutputStream stream, final int saveFormat) {
        Executor.run(new VoidLambda() {
            @Override
            public void invoke() {
                VCardContact.this.saveToStream(DataSource.fromOutputStream(stream),
                        saveFormat);
            }
        });
    }

    /**
     * The options pass unchanged to saveToStream, which performs all the null, type and version
     * checks.
     */
    public void save(final OutputStream stream, final ContactSaveOptions options) {
        Executor.run(new VoidLambda() {
            @Override
            public void invoke() {
                VCardContact.this.saveToStream(DataSource.fromOutputStream(stream)
                        , options);
            }
        });
    }

    /**
     * Same as the options overload with default vCard options.
     */
    public void save(String filePath) {
        save(filePath, VCardSaveOptions.getDefault());
    }

    /**
     * The format is checked before the path, so a bad format throws even when the path is empty.
     */
    public void save(String filePath, int saveFormat) {
        if (saveFormat != 0) {
            throw new UnsupportedOperationException(
                    "the specified save format is not supported");
        }

        save(filePath, VCardSaveOptions.getDefault());
    }

    /**
     * The path and options are checked before the file is opened, so a bad argument creates no
     * file.
     */
    public void save(String filePath, ContactSaveOptions saveOptions) {
        if (StringUtil.isNullOrEmpty(filePath)) {
            throw new IllegalArgumentException(
                    "filePath is null or empty string\r\nParameter name: filePath");
        }
        if (saveOptions == null) {
            throw new IllegalArgumentException("saveOptions");
        }

        // The file stream is closed in finally, even when saveToStream throws during writing.
        FileStream fileStream = new FileStream(filePath, 2, 2);
        try {

            saveToStream(fileStream, saveOptions);
        } finally {
            fileStream.close();
        }
    }

    /**
     * Setters store the value as given, including null; toProperties then leaves out that part.
     */
    public void setDeliveryAddresses(VCardDeliveryAddressCollection value) {
        this.deliveryAddresses = value;
    }

    public void setEmails(VCardEmailCollection value) {
        this.emails = value;
    }

    public void setExplanatoryInfo(VCardExplanatoryInfo value) {
        this.explanatoryInfo = value;
    }

    public void setExtendedProperties(ArrayList value) {
        this.extendedProperties = value;
    }

    public void setGeo(VCardGeo value) {
        this.geo = value;
    }

    public void setIdentificationInfo(VCardIdentificationInfo value) {
        this.identificationInfo = value;
    }

    public void setMailer(String value) {
        this.mailer = value;
    }

    public void setOrganization(VCardOrganization value) {
        this.organization = value;
    }

    public void setSecurity(VCardSecurity value) {
        this.security = value;
    }

    public void setTelephoneNumbers(VCardTelephoneNumberCollection value) {
        this.telephoneNumbers = value;
    }

    public void setTimeZone(String value) {
        this.timeZone = value;
    }
}
