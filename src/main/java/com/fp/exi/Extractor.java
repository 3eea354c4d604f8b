/*
 * Decodes the EXI file Grades.exi into the XML file Grades.xml, using the default EXI options of
 * DefaultEXIFactory. extract wires an EXI-decoding SAX source into an identity Transformer and
 * reports success as a boolean, printing the name and message of any caught exception. main runs
 * it and exits with status 1 on failure.
 */
package com.fp.exi;

import com.siemens.ct.exi.EXIFactory;
import com.siemens.ct.exi.api.sax.EXISource;
import com.siemens.ct.exi.exceptions.EXIException;
import com.siemens.ct.exi.helpers.DefaultEXIFactory;

import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.InputSource;

public class Extractor {

    public static boolean extract() {

        try {
            //Settings for destination and source...
            EXIFactory exiFactory = DefaultEXIFactory.newInstance();
            String fileEXI = "Grades.exi";
            String fileXML = "Grades.xml";
            // Both names are given as system identifiers, so they resolve relative to the process
            // working directory.
            Result result = new StreamResult(fileXML);
            InputSource is = new InputSource(fileEXI);
            // The EXISource's reader decodes EXI into SAX events; it needs the input source set
            // below before transform runs.
            SAXSource exiSource = new EXISource(exiFactory);
            exiSource.setInputSource(is);

            //Transforms to XML file
            TransformerFactory tf = TransformerFactory.newInstance();
            // With no stylesheet this is an identity transform, copying the decoded events
            // unchanged into XML.
            Transformer transformer = tf.newTransformer();
            transformer.transform(exiSource, result);
            return true;


        } catch (TransformerFactoryConfigurationError eTFC) {
            System.out.println("TransformerFactoryConfigurationError");
            System.out.println(eTFC.getMessage());
        } catch (EXIException eEXI) {
            System.out.println("EXIException");
            System.out.println(eEXI.getMessage());
        } catch (TransformerConfigurationException eTCE) {
            System.out.println("TransformerConfigurationException");
            System.out.println(eTCE.getMessage());
        } catch (TransformerException eTE) {
            System.out.println("TransformerException");
            System.out.println(eTE.getMessage());
        }
        // Reached only after one of the caught exceptions.
        return false;
    }

    public static void main(final String[] args) {
        System.out.println("Extracting!");
        //Transform
        if (!extract()) {
            // A non-zero exit status signals failure.
            System.exit(1);
        }

        System.out.println("Extracted!");
    }
}
