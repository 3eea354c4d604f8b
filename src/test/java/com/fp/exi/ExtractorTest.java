/*
 * Checks that Extractor turns Grades.exi back into Grades.xml, and that it reports a missing
 * Grades.exi. The first test encodes a small XML document to EXI, runs Extractor.main and checks
 * the decoded text. The second deletes Grades.exi and checks the printed failure.
 */
package com.fp.exi;

import static org.junit.Assert.assertTrue;

import com.siemens.ct.exi.api.sax.EXIResult;
import com.siemens.ct.exi.helpers.DefaultEXIFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

import org.junit.Test;

// Surefire runs these in target/, so Grades.exi and Grades.xml are made there.
public class ExtractorTest {

    private static final String STUDENT_1 = "<student id=\"1\"><name>Ann</name><grade>A</grade></student>";
    private static final String STUDENT_2 = "<student id=\"2\"><name>Bob</name><grade>B+</grade></student>";

    @Test
    public void decodesGradesExiToXml() throws Exception {
        // Deleting the old output first means the later read can only see a file written by this
        // run.
        Files.deleteIfExists(Paths.get("Grades.xml"));
        EXIResult exiResult = new EXIResult(DefaultEXIFactory.newInstance());
        // Closing the stream before Extractor runs flushes the EXI bytes, which is why encoding
        // stays inside this try block.
        try (OutputStream os = new FileOutputStream("Grades.exi")) {
            exiResult.setOutputStream(os);
            String xml = "<grades course=\"Math\">" + STUDENT_1 + STUDENT_2 + "</grades>";
            TransformerFactory.newInstance().newTransformer()
                    .transform(new StreamSource(new StringReader(xml)), exiResult);
        }

        Extractor.main(new String[0]);

        String out = Files.readString(Paths.get("Grades.xml"));
        // The student elements must match exactly, with no whitespace between them.
        assertTrue(out, out.contains("<grades course=\"Math\"") && out.contains(STUDENT_1 + STUDENT_2 + "</grades>"));
    }

    @Test
    public void missingExiReportsFailureWithCause() throws Exception {
        Files.deleteIfExists(Paths.get("Grades.exi"));
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(captured, true));
        boolean extracted;
        try {
            extracted = Extractor.extract();
        } finally {
            // Restoring stdout in finally keeps a thrown error from leaving later tests
            // redirected.
            System.setOut(stdout);
        }
        String n = System.lineSeparator();
        // Because matches needs the whole output and dot skips line breaks, the output must be
        // exactly two lines, and the second must hold the file-not-found cause.
        assertTrue(captured.toString(), !extracted && captured.toString()
                .matches("TransformerException" + n + ".*FileNotFoundException: Grades.exi.*" + n));
    }
}
