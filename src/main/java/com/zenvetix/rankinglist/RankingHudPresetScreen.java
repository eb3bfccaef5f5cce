/*
 * Manages named HUD presets. A text box and save button store a preset under the typed name, and a
 * list window of up to eight saved presets offers load and delete for each one. Preset storage
 * lives in RankingListClient; this screen keeps only the typed name, a scroll offset and a status
 * line. Any change to the list (save, delete, refresh or scroll) first copies the name box text
 * into presetName and then re-runs setup. Setup rebuilds every widget from the fresh preset list
 * and fills the new name box from presetName.
 */
package com.zenvetix.rankinglist;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class RankingHudPresetScreen extends class_437 {
	/**
	 * The layout adds up to the 300-pixel panel. The name button (196), a 4 gap, load (48), a 4
	 * gap and delete (48) total 300, and two 146-wide buttons with an 8 gap also total 300.
	 */
	private static final int PANEL_WIDTH = 300;
	private static final int HALF_BUTTON = 146;
	private static final int NAME_BUTTON_WIDTH = 196;
	private static final int ACTION_BUTTON_WIDTH = 48;
	private static final int ROW_HEIGHT = 24;
	private static final int MAX_ROWS = 8;
	private static final int TOP_Y = 48;

	private final class_437 parent;
	private class_342 presetNameBox;
	/**
	 * Carries the name box text across rebuilds, because each setup creates a new text box filled
	 * from this field.
	 */
	private String presetName = "quick";
	private class_2561 statusMessage = class_2561.method_43473();
	/**
	 * Index of the first listed preset. Both setup and scroll clamp it to the preset count.
	 */
	private int scrollOffset;

	public RankingHudPresetScreen(class_437 parent) {
		super(class_2561.method_43471("screen.rankinglist.presets_page"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		// The widget set is cleared first, so re-running setup replaces the widgets instead of
		// stacking duplicates.
		this.method_37067();

		int centerX = this.field_22789 / 2;
		int panelX = centerX - (PANEL_WIDTH / 2);

		this.presetNameBox = new class_342(this.field_22793, panelX, TOP_Y, PANEL_WIDTH, 20, class_2561.method_43471("screen.rankinglist.preset_name"));
		this.presetNameBox.method_1852(this.presetName);
		this.method_37063(this.presetNameBox);

		this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.rankinglist.save_named"), button -> {
			this.saveCurrentPreset();
		}).method_46434(panelX, TOP_Y + 24, HALF_BUTTON, 20).method_46431());

		this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.rankinglist.refresh_presets"), button -> {
			// The text is copied before rebuilding so that what the player typed survives in the
			// new box.
			this.presetName = this.presetNameBox.method_1882();
			this.setStatus(class_2561.method_43471("screen.rankinglist.status_presets_refreshed"));
			this.method_25426();
		}).method_46434(panelX + HALF_BUTTON + 8, TOP_Y + 24, HALF_BUTTON, 20).method_46431());

		List<String> presets = RankingListClient.listPresets();
		// The offset is clamped again because presets may have been added or deleted since it was
		// set. With 11 presets, for example, the largest offset is 11 - 8 = 3.
		this.scrollOffset = this.clampOffset(this.scrollOffset, presets.size());

		int listTop = this.listTop();
		// Only rows inside the window are built. Offset 3 with 11 presets gives indices 3 to 10,
		// placed at listTop, listTop + 24 and so on.
		int endExclusive = Math.min(this.scrollOffset + MAX_ROWS, presets.size());

		for (int index = this.scrollOffset; index < endExclusive; index++) {
			String preset = presets.get(index);
			int y = listTop + (index - this.scrollOffset) * ROW_HEIGHT;

			// The name button and the load button do the same thing: put the preset's name in the
			// box and load that preset.
			this.method_37063(class_4185.method_46430(class_2561.method_43470(preset), button -> {
				this.presetName = preset;
				this.presetNameBox.method_1852(preset);
				RankingListClient.loadPreset(preset);
				this.setStatus(class_2561.method_43469("screen.rankinglist.status_preset_loaded", preset));
			}).method_46434(panelX, y, NAME_BUTTON_WIDTH, 20).method_46431());

			this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.rankinglist.load_short"), button -> {
				this.presetName = preset;
				this.presetNameBox.method_1852(preset);
				RankingListClient.loadPreset(preset);
				this.setStatus(class_2561.method_43469("screen.rankinglist.status_preset_loaded", preset));
			}).method_46434(panelX + NAME_BUTTON_WIDTH + 4, y, ACTION_BUTTON_WIDTH, 20).method_46431());

			this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.rankinglist.delete_short"), button -> {
				// The typed text is kept before rebuilding, and the deleted preset's name is not
				// put into the box.
				this.presetName = this.presetNameBox.method_1882();
				RankingListClient.deletePreset(preset);
				this.setStatus(class_2561.method_43469("screen.rankinglist.status_preset_deleted", preset));
				this.method_25426();
			}).method_46434(panelX + NAME_BUTTON_WIDTH + ACTION_BUTTON_WIDTH + 8, y, ACTION_BUTTON_WIDTH, 20).method_46431());
		}

		// The controls sit below the full eight-row area, not below the last built row, so they
		// keep their place when the list shrinks.
		int controlsY = listTop + MAX_ROWS * ROW_HEIGHT + 6;
		this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.rankinglist.scroll_up"), button -> {
			this.scroll(-1);
		}).method_46434(panelX, controlsY, HALF_BUTTON, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.rankinglist.scroll_down"), button -> {
			this.scroll(1);
		}).method_46434(panelX + HALF_BUTTON + 8, controlsY, HALF_BUTTON, 20).method_46431());

		this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.back"), button -> this.method_25419())
			.method_46434(centerX - (HALF_BUTTON + 4), this.field_22790 - 32, HALF_BUTTON, 20)
			.method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> this.method_25419())
			.method_46434(centerX + 4, this.field_22790 - 32, HALF_BUTTON, 20)
			.method_46431());
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0xD0101318);
		graphics.method_25294(12, 12, this.field_22789 - 12, this.field_22790 - 12, 0x80161B22);

		super.method_25394(graphics, mouseX, mouseY, partialTick);

		int centerX = this.field_22789 / 2;
		List<String> presets = RankingListClient.listPresets();
		// The range is shown 1-based. Offset 3 with 11 presets reads 4 to 11 of 11, and an empty
		// list reads 0 to 0 of 0.
		int visibleStart = presets.isEmpty() ? 0 : this.scrollOffset + 1;
		int visibleEnd = Math.min(this.scrollOffset + MAX_ROWS, presets.size());
		int listTop = this.listTop();
		int controlsY = listTop + MAX_ROWS * ROW_HEIGHT + 6;

		graphics.method_27534(this.field_22793, this.field_22785, centerX, 18, 0xFFFFFFFF);
		graphics.method_27534(this.field_22793, class_2561.method_43471("screen.rankinglist.presets_page_hint"), centerX, 32, 0xFFAAB7C7);
		graphics.method_51439(this.field_22793, class_2561.method_43471("screen.rankinglist.presets_page_actions"), centerX - (PANEL_WIDTH / 2), TOP_Y + 54, 0xFFAAB7C7, false);
		graphics.method_51439(this.field_22793, class_2561.method_43471("screen.rankinglist.presets_title"), centerX - (PANEL_WIDTH / 2), listTop - 14, 0xFFF4F7FB, false);

		if (presets.isEmpty()) {
			graphics.method_27534(this.field_22793, class_2561.method_43471("screen.rankinglist.presets_empty"), centerX, listTop + 8, 0xFFD7DDE7);
		}

		graphics.method_27534(
			this.field_22793,
			class_2561.method_43469("screen.rankinglist.presets_range", visibleStart, visibleEnd, presets.size()),
			centerX,
			controlsY - 12,
			0xFFAAB7C7
		);
		graphics.method_27534(this.field_22793, class_2561.method_43471("screen.rankinglist.presets_page_scroll_hint"), centerX, controlsY + 28, 0xFFAAB7C7);

		graphics.method_27534(this.field_22793, class_2561.method_43470(RankingListClient.describeHudState()), centerX, this.field_22790 - 60, 0xFFD7DDE7);
		if (!this.statusMessage.getString().isBlank()) {
			graphics.method_27534(this.field_22793, this.statusMessage, centerX, this.field_22790 - 74, 0xFFB8E1FF);
		}
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
		if (this.isMouseOverList(mouseX, mouseY)) {
			// A negative scrollY (wheel moved down) advances one row, and any other value goes
			// back one. Outside the list, the event falls through to the default handling.
			this.scroll(scrollY < 0.0D ? 1 : -1);
			return true;
		}
		return super.method_25401(mouseX, mouseY, scrollX, scrollY);
	}

	@Override
	public void method_25419() {
		class_310.method_1551().method_1507(this.parent);
	}

	private void saveCurrentPreset() {
		this.presetName = this.presetNameBox.method_1882();

		try {
			// savePreset returns the name it stored the preset under, and that name replaces the
			// typed one before the rebuild refills the box.
			String saved = RankingListClient.savePreset(this.presetName);
			this.presetName = saved;
			this.setStatus(class_2561.method_43469("screen.rankinglist.status_preset_saved", saved));
			this.method_25426();
		} catch (RuntimeException exception) {
			// On failure the typed name stays in presetName and no rebuild happens, so the list
			// and the box stay as they are.
			this.setStatus(class_2561.method_43471("screen.rankinglist.status_preset_failed"));
		}
	}

	private void scroll(int delta) {
		List<String> presets = RankingListClient.listPresets();
		int next = this.clampOffset(this.scrollOffset + delta, presets.size());
		// Nothing is rebuilt when the clamp leaves the offset unchanged, such as when scrolling up
		// at the top of the list.
		if (next != this.scrollOffset) {
			this.scrollOffset = next;
			this.presetName = this.presetNameBox.method_1882();
			this.method_25426();
		}
	}

	private int clampOffset(int value, int size) {
		// Keeps the offset between 0 and size - 8. Lists of eight or fewer presets always give 0.
		return Math.max(0, Math.min(value, Math.max(0, size - MAX_ROWS)));
	}

	private boolean isMouseOverList(double mouseX, double mouseY) {
		int centerX = this.field_22789 / 2;
		int panelX = centerX - (PANEL_WIDTH / 2);
		int listTop = this.listTop();
		int listBottom = listTop + MAX_ROWS * ROW_HEIGHT;
		// The hit area is the 300-wide panel across the full eight-row height, from 132 to 324
		// with every edge included, even when fewer rows exist.
		return mouseX >= panelX && mouseX <= panelX + PANEL_WIDTH && mouseY >= listTop && mouseY <= listBottom;
	}

	private void setStatus(class_2561 message) {
		this.statusMessage = message;
	}

	private static int listTop() {
		// 132 sits below the name box at 48 and the save row at 72. That leaves room for the
		// actions text at 102 and the title at 118, both drawn above the list.
		return TOP_Y + 84;
	}
}
