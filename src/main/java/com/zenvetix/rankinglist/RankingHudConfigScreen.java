/*
 * Builds a screen of controls that read and change the HUD settings held by RankingListClient,
 * plus buttons that open the position and preset screens. method_25426 computes the right column's
 * x from field_22789, then adds the left column, the two-column carousel metric grid and the
 * bottom pair, each made by class_4185.method_46430 from a label and a click action. Clicks update
 * RankingListClient, then either relabel their own button or re-run method_25426 so every control
 * is added again with labels and slider positions recomputed from current state; they also set
 * statusMessage, which method_25394 draws with the headings and describeHudState() text. The
 * INTERVAL and ENTRIES sliders map a setting onto a 0..1 position and back.
 */
package com.zenvetix.rankinglist;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/** Settings screen with flat background and responsive side controls. */
public final class RankingHudConfigScreen extends class_437 {

	/**
	 * Two HALF_BUTTON widths plus the 8-pixel gap used in the metric grid add up to this width
	 * (106 + 8 + 106 = 220).
	 */
	private static final int PANEL_WIDTH = 220;
	private static final int HALF_BUTTON = 106;
	private static final int ROW_HEIGHT = 20;
	private static final int LEFT_X = 20;
	private static final int TOP_Y = 36;

	private final class_437 parent;
	private class_2561 statusMessage = class_2561.method_43473();

	public RankingHudConfigScreen(class_437 parent) {
		super(class_2561.method_43471("screen.rankinglist.config"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		method_37067();

		// The right column ends LEFT_X from the right edge, mirroring the left margin; e.g. 854
		// gives 854 - 220 - 20 = 614.
		int rightX = this.field_22789 - PANEL_WIDTH - LEFT_X;
		addLeftControls();
		addRightControls(rightX);
		addBottomControls();
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		renderFlatBackground(graphics);
		super.method_25394(graphics, mouseX, mouseY, partialTick);

		int centerX = this.field_22789 / 2;
		// Recomputed with the same formula as in method_25426, so the headings line up with the
		// buttons.
		int rightX = this.field_22789 - PANEL_WIDTH - LEFT_X;

		graphics.method_27534(this.field_22793, this.field_22785, centerX, 18, 0xFFFFFFFF);
		graphics.method_27534(this.field_22793,
				class_2561.method_43471("screen.rankinglist.config_hint"),
				centerX,
				30,
				0xFFAAB7C7);

		graphics.method_51439(this.field_22793,
				class_2561.method_43471("screen.rankinglist.carousel_metrics_title"),
				rightX,
				24,
				0xFFF4F7FB,
				false);
		// TOP_Y + ROW_HEIGHT * 5 - 10 = 126, just above the preset manager button at 36 + 100 + 4
		// = 140.
		graphics.method_51439(this.field_22793,
				class_2561.method_43471("screen.rankinglist.presets_title"),
				rightX,
				TOP_Y + ROW_HEIGHT * 5 - 10,
				0xFFF4F7FB,
				false);

		graphics.method_27534(this.field_22793,
				class_2561.method_43471("screen.rankinglist.position_editor_hint"),
				centerX,
				this.field_22790 - 60,
				0xFFAAB7C7);
		graphics.method_27534(this.field_22793,
				class_2561.method_43470(RankingListClient.describeHudState()),
				centerX,
				this.field_22790 - 48,
				0xFFD7DDE7);
		// Nothing is drawn until a click has set a non-blank message; the initial value comes from
		// method_43473.
		if (!statusMessage.getString().isBlank()) {
			graphics.method_27534(this.field_22793,
					statusMessage,
					centerX,
					this.field_22790 - 72,
					0xFFB8E1FF);
		}
	}

	private void renderFlatBackground(class_332 graphics) {
		// Two filled rectangles: a full-size one, then one inset 12 pixels on every side.
		graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0xD0101318);
		graphics.method_25294(12, 12, this.field_22789 - 12, this.field_22790 - 12, 0x80161B22);
	}

	@Override
	public void method_25419() {
		// Hands method_1507 the screen given to the constructor, so closing returns to whichever
		// screen opened this one.
		class_310.method_1551().method_1507(this.parent);
	}

	private void addLeftControls() {
		// Writes the inverse of the current visible() value, then relabels the same button with
		// visibleLabel(), which reads the setting after the change.
		this.method_37063(class_4185.method_46430(visibleLabel(), button -> {
			RankingListClient.setHudVisible(!RankingListClient.config().visible());
			button.method_25355(visibleLabel());
			setStatus(class_2561.method_43471("screen.rankinglist.status_visibility"));
		}).method_46434(LEFT_X, TOP_Y, PANEL_WIDTH, ROW_HEIGHT).method_46431());

		// Same invert-then-relabel pattern as visibility, for carouselMode().
		this.method_37063(class_4185.method_46430(modeLabel(), button -> {
			RankingListClient.setCarouselMode(!RankingListClient.config().carouselMode());
			button.method_25355(modeLabel());
			setStatus(class_2561.method_43471("screen.rankinglist.status_mode"));
		}).method_46434(LEFT_X, TOP_Y + ROW_HEIGHT, PANEL_WIDTH, ROW_HEIGHT).method_46431());

		// The label comes from selectedMetricForUi(), read after cycleSelectedMetric has advanced
		// it.
		this.method_37063(class_4185.method_46430(metricLabel(), button -> {
			RankingListClient.cycleSelectedMetric();
			button.method_25355(metricLabel());
			setStatus(class_2561.method_43471("screen.rankinglist.status_metric"));
		}).method_46434(LEFT_X, TOP_Y + ROW_HEIGHT * 2, PANEL_WIDTH, ROW_HEIGHT).method_46431());

		this.method_37063(class_4185.method_46430(
				class_2561.method_43471("screen.rankinglist.open_position_editor"),
				button -> class_310.method_1551().method_1507(new RankingHudPositionScreen(this)))
				.method_46434(LEFT_X, TOP_Y + ROW_HEIGHT * 3, PANEL_WIDTH, ROW_HEIGHT).method_46431());

		// Sliders sit on rows 4 and 5 (y = 116 and 136) under the four single-row buttons at y =
		// 36, 56, 76 and 96.
		this.method_37063(new ValueSlider(
				LEFT_X, TOP_Y + ROW_HEIGHT * 4, PANEL_WIDTH, ROW_HEIGHT, SliderKind.INTERVAL));
		this.method_37063(new ValueSlider(
				LEFT_X, TOP_Y + ROW_HEIGHT * 5, PANEL_WIDTH, ROW_HEIGHT, SliderKind.ENTRIES));

		this.method_37063(class_4185.method_46430(
				class_2561.method_43471("screen.rankinglist.reset_all"), button -> {
					// Re-running method_25426 after the reset adds the controls again, so sliders,
					// whose position is read only at construction, pick up the default values.
					RankingListClient.resetAllConfig();
					setStatus(class_2561.method_43471("screen.rankinglist.status_reset_all"));
					this.method_25426();
				}).method_46434(LEFT_X, TOP_Y + ROW_HEIGHT * 6 + 6, PANEL_WIDTH, ROW_HEIGHT).method_46431());
	}

	/**
	 * Metrics fill the grid left to right in enum order: index / 2 is the row and index % 2 the
	 * column. Index 3 gives row 1, column 1, so x = rightX + 114 and y = 36 + 20 = 56.
	 */
	private void addRightControls(int rightX) {
		LeaderboardMetric[] metrics = LeaderboardMetric.values();
		int metricStartY = TOP_Y;
		for (int index = 0; index < metrics.length; index++) {
			LeaderboardMetric metric = metrics[index];
			int row = index / 2;
			int column = index % 2;
			int x = rightX + column * (HALF_BUTTON + 8);
			int y = metricStartY + row * ROW_HEIGHT;
			this.method_37063(class_4185.method_46430(metricToggleLabel(metric), button -> {
				// A false result is treated as the last enabled metric being kept, so only the
				// status changes; either way method_25426 is re-run so every toggle label is
				// rebuilt.
				boolean changed = RankingListClient.toggleCarouselMetric(metric);
				if (changed) {
					button.method_25355(metricToggleLabel(metric));
					setStatus(class_2561.method_43471("screen.rankinglist.status_carousel_metric"));
				} else {
					setStatus(class_2561.method_43471("screen.rankinglist.status_carousel_metric_required"));
				}
				this.method_25426();
			}).method_46434(x, y, HALF_BUTTON, ROW_HEIGHT).method_46431());
		}

		this.method_37063(class_4185.method_46430(
				class_2561.method_43471("screen.rankinglist.open_preset_manager"),
				button -> class_310.method_1551().method_1507(new RankingHudPresetScreen(this)))
				.method_46434(rightX, TOP_Y + ROW_HEIGHT * 5 + 4, PANEL_WIDTH, ROW_HEIGHT).method_46431());
	}

	private void addBottomControls() {
		// The two bottom buttons sit HALF_BUTTON wide on each side of centerX with 2 pixels to
		// each side, leaving a 4-pixel gap.
		int centerX = this.field_22789 / 2;
		this.method_37063(class_4185.method_46430(
				class_2561.method_43471("gui.done"), button -> method_25419())
				.method_46434(centerX - HALF_BUTTON - 2, this.field_22790 - 32, HALF_BUTTON, ROW_HEIGHT).method_46431());
		this.method_37063(class_4185.method_46430(
				class_2561.method_43471("screen.rankinglist.close_and_hide"), button -> {
					// Visibility is cleared before method_25419 so the HUD is already off when the
					// parent screen returns.
					RankingListClient.setHudVisible(false);
					method_25419();
				}).method_46434(centerX + 2, this.field_22790 - 32, HALF_BUTTON, ROW_HEIGHT).method_46431());
	}

	private void setStatus(class_2561 message) {
		this.statusMessage = message;
	}

	private static class_2561 visibleLabel() {
		return class_2561.method_43469(
				"screen.rankinglist.visible",
				RankingListClient.config().visible()
						? class_2561.method_43471("options.on")
						: class_2561.method_43471("options.off"));
	}

	private static class_2561 modeLabel() {
		return class_2561.method_43469(
				"screen.rankinglist.mode",
				RankingListClient.config().carouselMode()
						? class_2561.method_43471("screen.rankinglist.mode.carousel")
						: class_2561.method_43471("screen.rankinglist.mode.single"));
	}

	private static class_2561 metricLabel() {
		return class_2561.method_43469(
				"screen.rankinglist.metric",
				class_2561.method_43471(RankingListClient.selectedMetricForUi().translationKey()));
	}

	private static class_2561 metricToggleLabel(LeaderboardMetric metric) {
		// The "[x] " or "[ ] " prefix is joined to the translated name flattened to plain text
		// with getString(), so the label is one literal string.
		String prefix = RankingListClient.isMetricInCarousel(metric) ? "[x] " : "[ ] ";
		return class_2561.method_43470(prefix + class_2561.method_43471(metric.translationKey()).getString());
	}

	/**
	 * Each kind maps its setting linearly onto the slider's 0..1 position and rounds back to a
	 * whole value when labelling or applying.
	 */
	private enum SliderKind {
		INTERVAL {
			@Override
			double readCurrentValue() {
				// carouselSeconds 2..30 maps to 0..1; e.g. 16 gives (16 - 2) / 28 = 0.5, and
				// labelFor(0.5) gives 2 + round(14) = 16.
				return (RankingListClient.config().carouselSeconds() - 2.0) / (30.0 - 2.0);
			}

			@Override
			class_2561 labelFor(double value) {
				return class_2561.method_43469(
						"screen.rankinglist.interval", 2 + (int) Math.round(value * (30.0 - 2.0)));
			}

			@Override
			void apply(double value) {
				RankingListClient.setCarouselSeconds(2 + (int) Math.round(value * (30.0 - 2.0)));
			}
		},
		ENTRIES {
			@Override
			double readCurrentValue() {
				// entryCount 1..5 maps to quarters; e.g. 3 gives (3 - 1) / 4 = 0.5, and a position
				// of 0.6 applies 1 + round(2.4) = 3.
				return (RankingListClient.config().entryCount() - 1.0) / (5.0 - 1.0);
			}

			@Override
			class_2561 labelFor(double value) {
				return class_2561.method_43469(
						"screen.rankinglist.entries", 1 + (int) Math.round(value * (5.0 - 1.0)));
			}

			@Override
			void apply(double value) {
				RankingListClient.setEntryCount(1 + (int) Math.round(value * (5.0 - 1.0)));
			}
		};

		abstract double readCurrentValue();

		abstract class_2561 labelFor(double value);

		abstract void apply(double value);
	}

	/**
	 * The starting position comes from kind.readCurrentValue(), and field_22753 is the position
	 * both method_25346 and method_25344 read.
	 */
	private static final class ValueSlider extends class_357 {
		private final SliderKind kind;

		private ValueSlider(int x, int y, int width, int height, SliderKind kind) {
			super(x, y, width, height, class_2561.method_43473(), kind.readCurrentValue());
			this.kind = kind;
			// Called after kind is set, because method_25346 uses kind to build the label and the
			// super constructor receives an empty label.
			this.method_25346();
		}

		@Override
		protected void method_25346() {
			this.method_25355(kind.labelFor(this.field_22753));
		}

		@Override
		protected void method_25344() {
			// Applies the rounded value to RankingListClient first, then relabels from the same
			// field_22753 position.
			kind.apply(this.field_22753);
			method_25346();
		}
	}
}
