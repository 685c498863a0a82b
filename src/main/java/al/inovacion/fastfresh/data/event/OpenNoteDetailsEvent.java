/*
 * Wraps a single Note, stored as passed and returned unchanged by getNote.
 */
package al.inovacion.fastfresh.data.event;

import al.inovacion.fastfresh.data.models.api.Note;

public class OpenNoteDetailsEvent {
    private Note note;

    public OpenNoteDetailsEvent(Note note) {
        this.note = note;
    }

    public Note getNote() {
        return note;
    }
}
