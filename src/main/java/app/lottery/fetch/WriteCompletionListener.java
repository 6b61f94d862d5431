package app.lottery.fetch;

import android.util.Log;

import c.f.b.b.l.c_2;
import c.f.b.b.l.g_2;
import c.f.d.m.e0.l;
import c.f.d.m.e0.w;
import c.f.d.m.h_2;
import c.f.d.m.z.e0;

/**
 * Counts finished writes; the last successful one marks the upload as complete so readers can
 * query it.
 */
public class WriteCompletionListener implements c_2<Void> {

    public final h_2 firestore;
    public final WriteCounter counter;
    public final String documentId;

    public WriteCompletionListener(WriteCounter counter, h_2 firestore, String documentId) {
        this.counter = counter;
        this.firestore = firestore;
        this.documentId = documentId;
    }

    @Override
    public void a(g_2<Void> task) {
        if (task.d()) {
            // A failed write is never decremented, so the upload stays incomplete.
            if (this.counter.pendingWrites.decrementAndGet() == 0) {
                Log.d("FirestoreWriteHandler", "All writes completed successfully. Setting uploadComplete to TRUE");
                // Update the upload document's uploadComplete field, requiring the document to exist
                c.f.d.m.b_2 documentRef = this.firestore.a("FL").a(this.documentId);
                Boolean value = true;
                Object[] moreFieldsAndValues = new Object[0];
                e0 parsedUpdate = documentRef.b.h.b(w.a(1, "uploadComplete", value, moreFieldsAndValues));
                // The update requires the document to exist, so it will not create a stray upload
                // record.
                documentRef.b.g.a(parsedUpdate.a(documentRef.a, c.f.d.m.b0.o.j.a(true))).a(l.a, w.c_4);
            }
        } else {
            Log.d("FirestoreWriteHandler", "write task was NOT successful." + task.a());
        }
    }
}
